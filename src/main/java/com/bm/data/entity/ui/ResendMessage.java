/*
 * Plain Gson target: three public strings, with no accessors and no defaults.
 */
package com.bm.data.entity.ui;

/**
 * 重发消息（Gson）：type 为 "resend"
 */
public class ResendMessage {
	public String type;
	public String time;
	public String message;
}
