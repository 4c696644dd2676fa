/*
 * Acts as the only trust manager in TlsSocketFactory's TLS context. Server chains and the
 * accepted-issuers list are delegated to the platform's default X509 trust manager, and owner
 * keeps the factory that built it.
 */
package com.bm.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager
    implements X509TrustManager
{

    SystemTrustManager(TlsSocketFactory tlssocketfactory)
        throws NoSuchAlgorithmException, KeyStoreException
    {
        owner = tlssocketfactory;
        // Server certificates are checked against the platform's default trust store
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // Takes the first manager from a factory initialised with a null keystore and casts it. If
        // that first manager is not an X509TrustManager, the constructor throws
        // ClassCastException.
        platformTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public final void checkClientTrusted(X509Certificate ax509certificate[], String s)
    {
    }

    @Override
    public final void checkServerTrusted(X509Certificate ax509certificate[], String s)
        throws CertificateException
    {
        // Throws CertificateException when the chain does not validate, which fails the handshake.
        platformTrustManager.checkServerTrusted(ax509certificate, s);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        return platformTrustManager.getAcceptedIssuers();
    }

    final TlsSocketFactory owner;
    private final X509TrustManager platformTrustManager;
}
