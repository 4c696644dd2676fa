/*
 * Posts form parameters with a new Apache DefaultHttpClient on each call and returns the response
 * body as a string. The static cookieStore carries cookies from one call to the next, and
 * synchronized keeps calls from overlapping on the shared static fields.
 */
package com.bm.net;

import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpPoster

{

    private static DefaultHttpClient client;
    public static CookieStore cookieStore;

    public static synchronized String post(String url, NameValuePair... params) {
        String responseMsg = null;
        try {
            client = new DefaultHttpClient();
            // Timeouts are 10 s to connect and 8 s per socket read.
            client.getParams().setParameter("http.connection.timeout", 10000);
            client.getParams().setParameter("http.socket.timeout", 8000);
            if (cookieStore != null)
                client.setCookieStore(cookieStore);
            HttpPost request = new HttpPost(url);
            if ((params != null) && (params.length > 0)) {
                ArrayList list = new ArrayList();
                for (NameValuePair pair : params) {
                    list.add(pair);
                }
                request.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
                // Logs the encoded form body by reading the entity's content.
                Logger.logToLogcat(new String(Util.readAllBytes(request.getEntity().getContent()), "utf-8"),
                        new String[0]);
            }
            Logger.logToLogcat("request.toString:" + request.getURI().toURL().toString(), new String[0]);
            responseMsg = EntityUtils.toString(client.execute(request).getEntity(), "UTF-8");
            // Stored only after a successful execute, so a failed call keeps the previous cookies.
            cookieStore = client.getCookieStore();
        } catch (IOException e) {
            // Only IOException becomes this JSON failure with a network-error message; other
            // exceptions propagate once the finally block has run.
            Logger.logToLogcat(e.getMessage() + "", new String[0]);
            responseMsg = new StringBuffer()
                    .append("{\"attributes\":null,\"obj\":null,\"success\":false,")
                    .append("\"msg\":\"" + "网络错误" + "\"}").toString();
        } finally {
            // Shutting down the manager releases this call's connections; the next call builds a
            // new client.
            if (client != null)
                client.getConnectionManager().shutdown();
        }
        Logger.logToLogcat(responseMsg, new String[0]);
        return responseMsg;
    }
}
