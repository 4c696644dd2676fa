/*
 * Account record with a login mobile, password, type and sub-account and VoIP credentials, held in
 * private fields behind plain getters and setters with no validation.
 */
package com.bm.data.entity;

public class Account {

	/**
	 * Gson fills private fields by reflection and matches JSON keys to field names by default, so
	 * renaming a field such as usermobile stops that key from being read. If a JSON reply has no
	 * id key, this int stays 0.
	 */
	private int id;
	private String usermobile;
	/**
	 * The password and voipPwd strings are stored and returned exactly as set. No getter or setter
	 * changes them.
	 */
	private String password;
	private String type;
	private String subToken;
	private String subAccountid;
	private String voipAccount;
	private String voipPwd;

	public int getId() {
		return id;
	}

	public String getPassword() {
		return password;
	}

	public String getSubAccountid() {
		return subAccountid;
	}

	public String getSubToken() {
		return subToken;
	}

	public String getType() {
		return type;
	}

	public String getUsermobile() {
		return usermobile;
	}

	public String getVoipAccount() {
		return voipAccount;
	}

	public String getVoipPwd() {
		return voipPwd;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSubAccountid(String subAccountid) {
		this.subAccountid = subAccountid;
	}

	public void setSubToken(String subToken) {
		this.subToken = subToken;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUsermobile(String usermobile) {
		this.usermobile = usermobile;
	}

	public void setVoipAccount(String voipAccount) {
		this.voipAccount = voipAccount;
	}

	public void setVoipPwd(String voipPwd) {
		this.voipPwd = voipPwd;
	}

}
