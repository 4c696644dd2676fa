/*
 * Turns server response strings into typed objects with Gson, taking the target Type from the four
 * abstract methods that each subclass implements. Each public parse method asks for exactly one of
 * those types. Parse failures are printed and end in a null result rather than an exception. The
 * two envelope parsers first send anything not shaped like a JSON object to a failed result, then
 * wrap a non-array payload field in brackets so Gson always sees a list.
 */
package com.bm.data.adapter;

import com.bm.data.entity.ResultMessage;
import com.bm.data.entity.UniResult;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 将服务器返回的JSON解析为指定类型。
 */
public abstract class ResponseParser<T> {

	/**
	 * Parses a bare JSON array into ArrayList<T> using listType; returns null for the error-marker
	 * string and for any JSON Gson rejects.
	 */
	public final ArrayList<T> parseList(String json) {
		// This exact marker string stands for a failed request, so it short-circuits to null
		// instead of reaching Gson.
		if ("网络错误".equals(json)) {
			return null;
		}

		Gson gson = Util.getGson();
		ArrayList<T> result = null;
		try {
			Type type = listType();
			result = gson.fromJson(json, type);
		} catch (Exception e) {
			// wrong json format;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses a success/msg/attributes/objs envelope into ResultMessage<T>; null or blank input
	 * returns null, non-object input returns a failed result, and malformed JSON returns null.
	 */
	public final ResultMessage<T> parseResultMessage(String json) {
		if (Util.isBlankOrNullString(json)) {
			return null;
		}

		ResultMessage<T> result = null;
		// Newlines are removed before the prefix checks and before the envelope is rebuilt, so a
		// leading line break does not hide the opening brace.
		json = json.replace("\n", "");
		Logger.logToLogcat("json:" + json);
		Logger.logToLogcat("json.startWith({):" + json.startsWith("{"));
		// Logs the first code point next to those of the ASCII brace and the full-width brace, so
		// a response opening with the full-width one can be told apart in the log.
		Logger.logToLogcat(json.codePointAt(0) + "");
		Logger.logToLogcat("{".codePointAt(0) + "");
		Logger.logToLogcat("｛".codePointAt(0) + "");

		// Any input not starting with "{" gets a failed ResultMessage whose message is the
		// default, the network-error text if the input equals the marker, or a server-content
		// error if it starts with "<", such as an HTML page.
		if (!json.startsWith("{")) {
			result = new ResultMessage<T>();
			result.setSuccess(false);
			result.setMsg("操作失败");

			if ("网络错误".equals(json)) {
				result.setMsg("网络错误");
			}

			if (json.startsWith("<")) {
				result.setMsg("服务器内容错误");
			}
			return result;
		} else {
			try {
				JSONObject jobj = new JSONObject(json);
				// 单个对象的objs包装成数组
				if (jobj.has("objs")) {
					// The objs value is taken as JSON text; for example,
					// {"success":true,"objs":{"id":1}} is rebuilt as
					// {"success":true,"objs":[{"id":1}]}, so resultMessageType always receives an
					// array.
					String obj = jobj.getString("objs");
					if (obj != null && !obj.startsWith("[")) {
						obj = "[" + obj + "]";

						StringBuffer sb = new StringBuffer();
						sb.append("{");
						// The rebuilt envelope keeps only success, msg, attributes and objs; any
						// other top-level key is dropped. Each kept field ends in a comma, and
						// objs is written last, so no trailing comma appears.
						if (jobj.has("success")) {
							sb.append("\"success\":");
							sb.append(jobj.getBoolean("success") + ",");
						}
						if (jobj.has("msg")) {
							sb.append("\"msg\":");
							// msg goes through JSONObject.quote so quotes and backslashes in the
							// text stay valid JSON, while attributes is inserted as raw text.
							sb.append(JSONObject.quote(jobj.getString("msg")) + ",");
						}
						if (jobj.has("attributes")) {
							sb.append("\"attributes\":");
							sb.append(jobj.getString("attributes") + ",");
						}
						sb.append("\"objs\":");
						sb.append(obj);
						sb.append("}");

						json = sb.toString();
					}
				}
				Gson gson = Util.getGson();
				result = gson.fromJson(json, resultMessageType());
			} catch (Exception e) {
				// wrong json format;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same flow as parseResultMessage for a code/message/data envelope, producing UniResult<T>
	 * through uniResultType.
	 */
	public final UniResult<T> parseUniResult(String json) {
		if (Util.isBlankOrNullString(json)) {
			return null;
		}
		UniResult<T> result = null;
		json = json.replace("\n", "");
		Logger.logToLogcat("json:" + json);
		Logger.logToLogcat("json.startWith({):" + json.startsWith("{"));
		Logger.logToLogcat(json.codePointAt(0) + "");
		Logger.logToLogcat("{".codePointAt(0) + "");
		Logger.logToLogcat("｛".codePointAt(0) + "");

		if (!json.startsWith("{")) {
			result = new UniResult<T>();
			// Code -1 marks the locally built failure, since no server code exists for non-object
			// input.
			result.setCode(-1);
			result.setMessage("操作失败");

			if ("网络错误".equals(json)) {
				result.setMessage("网络错误");
			}

			if (json.startsWith("<")) {
				result.setMessage("服务器内容错误");
			}
			return result;
		} else {
			try {
				JSONObject jobj = new JSONObject(json);
				// 单个对象的data包装成数组
				if (jobj.has("data")) {
					String obj = jobj.getString("data");
					if (obj != null && !obj.startsWith("[")) {
						obj = "[" + obj + "]";

						StringBuffer sb = new StringBuffer();
						sb.append("{");
						if (jobj.has("code")) {
							sb.append("\"code\":");
							// The code is read with getInt, so a non-numeric code throws, is
							// caught below and makes the method return null.
							sb.append(jobj.getInt("code") + ",");
						}
						if (jobj.has("message")) {
							sb.append("\"message\":");
							sb.append(JSONObject.quote(jobj.getString("message")) + ",");
						}
						sb.append("\"data\":");
						sb.append(obj);
						sb.append("}");

						json = sb.toString();
					}
				}
				Gson gson = Util.getGson();
				result = gson.fromJson(json, uniResultType());
			} catch (Exception e) {
				// wrong json format;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Parses one T with objectType; by default it parses the listUserInfo field of the outer
	 * object, and a first vararg of true parses the whole string instead.
	 */
	public final T parseObject(String json, Boolean... more) {
		// A null or empty vararg array counts as false, so the listUserInfo field is read.
		boolean isDirect = more != null && more.length > 0 ? more[0] : false;
		T result = null;
		try {
			String obj = !isDirect ? new JSONObject(json).getString("listUserInfo") : json;

			Gson gson = Util.getGson();
			result = gson.fromJson(obj, objectType());
		} catch (Exception e) {
			// wrong json format;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Each of these four methods returns the full generic Type Gson needs, because Gson cannot
	 * recover T at runtime from an erased class.
	 */
	protected abstract Type objectType();

	public abstract Type listType();

	public abstract Type resultMessageType();

	public abstract Type uniResultType();
}
