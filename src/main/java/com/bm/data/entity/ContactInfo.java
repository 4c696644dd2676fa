/*
 * Serializable contact record used for every contact kind. One flat set of string fields covers
 * identity (id, username, realname), display (headPath, gender, group, status) and reach (mail,
 * voipAccount), and extra is a free string. Every field is public, each accessor only returns or
 * assigns it, and no field has a default, so any of them may be null.
 */
package com.bm.data.entity;

import java.io.Serializable;

/**
 * 联系人：医生、公众号、首诊医生、好友（type: doctor|public|firstdoctor|friend），phone 为所属用户
 */
public class ContactInfo implements Serializable {

	/**
	 * A stored copy whose serialVersionUID differs from this one cannot be read back.
	 */
	private static final long serialVersionUID = 1L;

	public String id;
	public String headPath;
	public String username;
	public String realname;
	public String status;
	/**
	 * A plain String, so values other than the four documented kinds are kept unchanged; compare
	 * it with equals, not ==.
	 */
	public String type;
	public String phone;
	public String gender;
	public String group;
	public String mail;
	public String voipAccount;
	public String extra;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeadPath() {
		return headPath;
	}

	public void setHeadPath(String headPath) {
		this.headPath = headPath;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getVoipAccount() {
		return voipAccount;
	}

	public void setVoipAccount(String voipAccount) {
		this.voipAccount = voipAccount;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
