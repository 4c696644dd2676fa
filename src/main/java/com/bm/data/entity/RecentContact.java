/*
 * Serializable recent-conversation entry with an id, a cid, a message string and an owner. The
 * accessors only read or assign the public fields, with no checks.
 */
package com.bm.data.entity;

import java.io.Serializable;

/**
 * 最近联系人
 */
public class RecentContact implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String cid;
	public String message;
	public String owner;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
