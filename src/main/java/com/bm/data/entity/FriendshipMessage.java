/*
 * Serializable friend-request message carrying sender and receiver ids, the request kind, a text,
 * a realname, a head value and a read marker. The accessors only read or assign the public fields.
 */
package com.bm.data.entity;

import java.io.Serializable;

/**
 * 好友请求消息（type: from|remove|none）
 */
public class FriendshipMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String from;
	public String to;
	/**
	 * Expected to be from, remove or none, but any string is accepted.
	 */
	public String type;
	public String message;
	public String realname;
	public String head;
	/**
	 * A String, not a boolean, and null until set, unlike TalkMessage.readed, which starts as
	 * "false".
	 */
	public String isReaded;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getIsReaded() {
		return isReaded;
	}

	public void setIsReaded(String isReaded) {
		this.isReaded = isReaded;
	}

}
