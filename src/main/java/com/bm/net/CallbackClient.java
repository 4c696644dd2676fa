/*
 * Sends a signed HTTPS callback request and returns the response body as a string. callback fills
 * a parameter map and records a timestamp. It signs sid+token+timestamp with MD5 into an uppercase
 * hex sig query parameter and hands the URL and map to post. post sends the map as a JSON body,
 * with an Authorization header built from sid and that same timestamp. Both methods are
 * synchronized on the client, so post reads the timestamp that callback wrote. Failures caught
 * here come back as a JSON object with statusCode and statusMsg.
 */
package com.bm.net;

import android.annotation.SuppressLint;

import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.IOException;
import java.net.URL;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * REST回调请求
 */
public final class CallbackClient {
    private String sid;
    private String token;
    private String timestamp;
    private Date requestTime;

    /**
     * Rejects a blank or null sid or token with a RuntimeException, so every instance holds both.
     */
    public CallbackClient(String sid, String token) {
        if ((Util.isBlankOrNullString(sid)) || (Util.isBlankOrNullString(token))) {
            throw new RuntimeException("sid and token can not be empty");
        }
        this.sid = sid;
        this.token = token;
    }

    private static String buildResponse(String failedCode, String failedMsg) {
        Map<String, String> responseJson = new HashMap<String, String>();
        responseJson.put("statusCode", failedCode);
        responseJson.put("statusMsg", failedMsg);
        return Util.toJson(responseJson);
    }

    /**
     * 发送一个https请求
     */
    private synchronized String post(String url, Map<String, String> params) {
        // Codes by path: -1000 for a non-https URL, and -1001 kept when the response has no
        // entity. 172001 is an I/O failure during the request, and 172002 is any other failure
        // inside it. 172003 is a failure before it, such as a malformed URL.
        String failedCode = "-1001";
        String failedMsg = "未知错误";
        if(!url.startsWith("https://")){
        	return buildResponse("-1000", "不是https请求");
        }
        String result = buildResponse(failedCode, failedMsg);
        try {
    		URL uurl = new URL(url);
    		String host = uurl.getHost();
    		int port = uurl.getPort();
        	DefaultHttpClient httpClient;
        	// A new client is built for each call, and the finally block shuts down its connection
        	// manager, so no connection outlives the request.
        	httpClient = createHttpClient();
            try {
                HttpPost request = new HttpPost(url);
                request.setHeader("Accept", "application/json");
                request.setHeader("Content-Type", "application/json;charset=utf-8");
                String src = sid + ":" + timestamp;
                request.setHeader("Authorization",  new AuthorizationEncoder(this).encode(src.getBytes("utf-8")));
                // An empty map sends no body. StringEntity is repeatable, so reading its content
                // for the log leaves the body intact for execute.
                if (!params.isEmpty()) {
                    StringEntity entity = new StringEntity(Util.toJson(params), "UTF-8");
                    request.setEntity(entity);
                    Logger.logToLogcat(new String(Util.readAllBytes(request.getEntity().getContent()), "utf-8"));
                }
                Logger.logToLogcat("request.toString:" + request.getURI().toURL().toString());
                HttpResponse response = httpClient.execute(request);
                HttpEntity responseEntity = response.getEntity();
                // Any HTTP status returns the body unchanged; only a missing entity leaves the
                // -1001 default.
                if (responseEntity != null) {
                    result = EntityUtils.toString(responseEntity, "UTF-8");
                }
            } catch (IOException e) {
                failedCode = "172001";
                failedMsg = "网络错误";
                e.printStackTrace();
                result = buildResponse(failedCode, failedMsg);
            } catch (Exception e) {
                failedCode = "172002";
                failedMsg = "无返回";
                e.printStackTrace();
                result = buildResponse(failedCode, failedMsg);
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
		} catch (Exception e) {
			failedCode = "172003";
            failedMsg = "返回包体错误";
            result = buildResponse(failedCode, failedMsg);
		}
        return result;
    }

    @SuppressLint("DefaultLocale")
	private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps the signed byte to 0..255. For example, -1 becomes 255, then
            // "ff", then "FF", and 10 gives "a", padded to "0A". Output is two characters per
            // byte, so a 16-byte MD5 digest gives 32.
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                builder.append("0");
            }
            builder.append(hex.toUpperCase());
        }
        return builder.toString();
    }

    private DefaultHttpClient createHttpClient() {
        DefaultHttpClient ret = null;
        ret = new DefaultHttpClient();
        try {
            // An empty default-type keystore, loaded from null, is passed to the TlsSocketFactory
            // base constructor. Certificate checks come from the trust manager in that factory's
            // own TLS context.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            SSLSocketFactory sf = new TlsSocketFactory(this, trustStore);
            sf.setHostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            // The factory is registered by scheme name, so https URLs with an explicit port still
            // use it; 443 applies only when the URL gives no port. If setup throws, the stack
            // trace is printed and the client keeps its default scheme registry.
            ret.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sf, 443));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 发起回呼请求
     */
    public final synchronized String callback(String from, String to, String customerSerNum, String fromSerNum, String userData) {
    	// requestTime is formatted into the timestamp used by both the sig parameter and post's
    	// Authorization header.
    	requestTime = new Date();
    	
    	Map<String, String> data = new HashMap();
        if (!Util.isBlankOrNullString(from)) {
            data.put("from", from);
        }
        if (!Util.isBlankOrNullString(from)) {
            data.put("to", to);
        }
        if (!Util.isBlankOrNullString(from)) {
            data.put("customerSerNum", customerSerNum);
        }
        if (!Util.isBlankOrNullString(from)) {
            data.put("fromSerNum", fromSerNum);
        }
        if (!Util.isBlankOrNullString(from)) {
            data.put("promtTone", null);
        }
        if (!Util.isBlankOrNullString(from)) {
            data.put("userData", userData);
        }
        if (!Util.isBlankOrNullString(from)) {
            data.put("maxCallTime", null);
        }
        if (!Util.isBlankOrNullString(from)) {
            data.put("hangupCdrUrl", null);
        }
        
        timestamp = DateUtils2.formatFileTimestamp(requestTime);
        String src = sid + token + timestamp;
        try {
            String sig = toHex(MessageDigest.getInstance("MD5").digest(src.getBytes("utf-8")));
            if (Util.isBlankOrNullString(sig)) {
            	return buildResponse("-1003", "构造参数发生错误");
            }else{
            	String op = "https://app.cloopen.com:8883/2013-12-26/SubAccounts/" + sid + "/Calls/Callback?sig=" + sig;
            	return post(op, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return buildResponse("-1002", "请求错误");
        }
    }
}
