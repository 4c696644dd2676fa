package com.bm.callback;

/**
 * 收到短信验证码时回调
 */
public interface PhoneInputListener {
	/**
	 * @param code 短信中的验证码
	 */
	void setCodeText(String code);
}
