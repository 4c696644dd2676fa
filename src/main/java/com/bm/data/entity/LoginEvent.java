/*
 * Immutable login outcome; the constructor sets both fields once, and only getters follow.
 */
package com.bm.data.entity;

/**
 * 登录结果事件
 */
public class LoginEvent {
	private boolean success;
	private String message;

	public LoginEvent(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
