/*
 * An Apache HttpClient socket factory whose sockets come from a private TLS SSLContext that trusts
 * through SystemTrustManager. The no-argument createSocket returns an unconnected socket for the
 * client to connect. The layered variant wraps an existing connection and runs the inherited
 * hostname verifier against the requested host before returning it.
 */
package com.bm.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TlsSocketFactory
    extends SSLSocketFactory
{

    public TlsSocketFactory(CallbackClient callbackclient, KeyStore keystore)
        throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
    {
        super(keystore);
        owner = callbackclient;
        sslContext = SSLContext.getInstance("TLS");
        SystemTrustManager systemtrustmanager = new SystemTrustManager(this);
        // Null key managers mean no client certificate is offered; a null SecureRandom selects the
        // default source.
        sslContext.init(null, new TrustManager[] {
            systemtrustmanager
        }, null);
    }

    @Override
    public final Socket createSocket()
    {
        Socket socket;
        try
        {
            socket = sslContext.getSocketFactory().createSocket();
        }
        catch(Throwable throwable)
        {
            // T is inferred as RuntimeException here, so checked exceptions leave a method that
            // declares none. The throw keyword only satisfies the compiler, since the call never
            // returns.
            throw sneakyRethrow(throwable);
        }
        return socket;
    }

    @Override
    public final Socket createSocket(Socket socket, String s, int i, boolean flag)
        throws IOException
    {
        SSLSocket sslsocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, s, i, flag);
        getHostnameVerifier().verify(s, sslsocket);
        return sslsocket;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable)
        throws T
    {
        throw (T) throwable;
    }

    final CallbackClient owner;
    SSLContext sslContext;
}
