/*
 * Lazy singleton that maps numeric status codes to descriptions and back. The mapping is a list
 * parsed once with Gson from the status_code.json asset. The first getInstance call with a
 * non-null context triggers the load, and later calls reuse the loaded list.
 */
package com.bm.data.entity.ui;

import android.content.Context;

import com.bm.util.Util;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 说明:Status Code说明
 */
public class StatusCode {
	private static Context mContext;
	private static StatusCode me = new StatusCode();
	private StatusCode(){
	}
	public static StatusCode getInstance(Context context){
		// A null context leaves mContext null, so a later call with a real context can still
		// trigger loading.
		if (mContext == null) {
			mContext = context;
			init();
		}
		return me;
	}
	class Code{
		int code;
		String desc;
	}
	private static List<Code> mCodes;
	private static void init() {
		if (mContext == null) {
			return;
		}
		try {
			String json = Util.readStreamToString(mContext.getAssets().open("status_code.json"));
			// Any read or parse failure is only printed and leaves mCodes null, so getCode then
			// returns -1 and getDesc returns null.
			mCodes = Util.getGson().fromJson(json, new TypeToken<List<Code>>(){}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public int getCode(String desc){
		if (mCodes == null) {
			return -1;
		}
		for (Code code : mCodes) {
			// Linear scan that returns the first entry whose desc equals the argument, or -1 if
			// none matches.
			if (code.desc.equals(desc)) {
				return code.code;
			}
		}
		return -1;
	}
	public String getDesc(int code){
		if (mCodes == null) {
			return null;
		}
		for (Code c : mCodes) {
			if (c.code == code) {
				return c.desc;
			}
		}
		return null;
	}
}
