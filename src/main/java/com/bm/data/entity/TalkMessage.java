/*
 * Serializable chat message with its id, content, date, sender, receiver, send state, read marker,
 * local file path and MessageType. The accessors read and write the public fields directly.
 */
package com.bm.data.entity;

import com.bm.data.entity.ui.MessageType;

import java.io.Serializable;

/**
 * 聊天消息（sendFlag: -1 发送中, 1 已发送；readed: "true"/"false"）
 */
public class TalkMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String content;
	public String date;
	public String from;
	public String to;
	/**
	 * Starts at 0, which is neither documented value, until a setter runs.
	 */
	public int sendFlag;
	/**
	 * A new message counts as unread; because this is text, test it with "true".equals(readed).
	 */
	public String readed = "false";
	public String localPath;
	/**
	 * Java serializes an enum by its name, so renaming a MessageType constant breaks reading
	 * stored messages.
	 */
	public MessageType type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public int getSendFlag() {
		return sendFlag;
	}

	public void setSendFlag(int sendFlag) {
		this.sendFlag = sendFlag;
	}

	public String getReaded() {
		return readed;
	}

	public void setReaded(String readed) {
		this.readed = readed;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public MessageType getType() {
		return type;
	}

	public void setType(MessageType type) {
		this.type = type;
	}

}
