/*
 * Posts form parameters through one shared Apache DefaultHttpClient and returns the response body,
 * or a JSON failure object on error. Its timeouts and connections persist across calls, the static
 * cookieStore is applied before and refreshed after each request, and synchronized serializes use
 * of the shared client.
 */
package com.bm.net;

import com.bm.util.Logger;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.http.util.TextUtils;

public final class HttpUtil {
	
	// Use a global static instance
	private static DefaultHttpClient client = new DefaultHttpClient();
	public static CookieStore cookieStore;

	static {
		// Timeouts of 30 s for both connecting and reading, set once for the shared client.
		client.getParams().setParameter("http.connection.timeout", 30000);
		client.getParams().setParameter("http.socket.timeout", 30000);
	}

	/**
	 * msg is placed between quotes as is, so it must hold no quote or backslash characters for the
	 * result to stay valid JSON.
	 */
	private static String buildErrorJson(String msg) {
		return new StringBuffer().append("{\"attributes\":null,\"obj\":null,\"success\":false,")
				.append("\"msg\":\"" + msg + "\"}").toString();
	}

	public static synchronized String post(String url, NameValuePair... params) {
		String responseMsg = null;
		try {
			// Create a post request
			HttpPost request = new HttpPost(url);

			// Create a parameter list
			if ((params != null) && (params.length > 0)) {
				List<NameValuePair> list = new ArrayList<NameValuePair>();
				for (NameValuePair pair : params) {
					list.add(pair);
				}
				// Set the request parameters to the post request
				request.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
				Logger.logToLogcat(new String(Util.readAllBytes(request.getEntity().getContent()), "utf-8"));
			}

			Logger.logToLogcat("request.toString:" + request.getURI().toURL().toString());

			// Reuse stored cookies if there are any
			if (cookieStore != null) {
				// Applied only when a store was saved; on the first call the client's own store is
				// used and then captured below.
				client.setCookieStore(cookieStore);
			}
			// 接下来发送数据并接收响应消息
			HttpResponse response = client.execute(request);
			cookieStore = client.getCookieStore();

			Logger.logToLogcat("response status:" + response.getStatusLine().toString());
			responseMsg = EntityUtils.toString(response.getEntity(), "UTF-8");

			// An empty body is treated as a failure and replaced by the network-error JSON.
			if (TextUtils.isEmpty(responseMsg)) {
				responseMsg = buildErrorJson("网络错误");
			}

		} catch (Exception e) {
			// Any exception, such as a bad URL or a timeout, yields the same failure JSON;
			// cookieStore keeps its previous value if execute threw.
			Logger.logToLogcat("Http Request Exception:" + e.getMessage());
			responseMsg = buildErrorJson("网络错误");
		}
		Logger.logToLogcat(responseMsg);

		return responseMsg;
	}
}
