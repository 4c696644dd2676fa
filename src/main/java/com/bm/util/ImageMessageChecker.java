package com.bm.util;

import org.json.JSONObject;

/**
 * 图片消息：内容是带 "image" 键的 JSON 对象。
 */
public final class ImageMessageChecker {
	private ImageMessageChecker() {
	}

	public static boolean isImageMessage(String content) {
		try {
			return content != null && new JSONObject(content).has("image");
		} catch (Exception e) {
			return false;
		}
	}
}
