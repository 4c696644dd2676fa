package com.bm.util;

import java.security.MessageDigest;

/**
 * 摘要与签名工具：同一输入总得到同一结果（ID 在重复同步时去重）。
 */
public final class CryptoUtils {
	/** 签名时加在原文前的会话密钥，默认为空 */
	private static String sessionKey = "";

	private CryptoUtils() {
	}

	public static void setSessionKey(String key) {
		sessionKey = key == null ? "" : key;
	}

	/** MD5 十六进制摘要（可作文件名） */
	public static String digest(String text) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String generateId(String text) {
		return digest(text);
	}

	public static String hash(String text) {
		return digest(text);
	}

	/** 服务器校验用的密文：会话密钥加随机数的摘要 */
	public static String encrypt(String roundNum) {
		return digest(sessionKey + roundNum);
	}

	public static String encryptSecret(String roundNum) {
		return encrypt(roundNum);
	}
}
