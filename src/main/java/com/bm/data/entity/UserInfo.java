/*
 * Holds a user's profile: login, contact and body details, third-party account keys, VoIP
 * credentials and membership values, all as public String fields. The class is Serializable and
 * declares no transient fields, so every value, password and voipPwd included, is written when an
 * instance goes through Java serialization. The getters and setters only read and write the
 * matching field.
 */
package com.bm.data.entity;

import java.io.Serializable;

/**
 * 描述:用户信息
 */
public class UserInfo implements Serializable {

	/** 用户ID */
	public String userid;
	/** 用户ID */
	public String id;
	/** 类型 */
	public String usertype;
	/** 用户账号 */
	public String username;
	/** 用户密码 */
	public String password;
	/** 手机号 */
	public String usermobile;
	/** 地址 */
	public String address;
	/** 性别 */
	public String sex;
	/** 生日 */
	public String userbirthday;
	/** 身高 */
	public String height;
	/** 体重 */
	public String weight;
	/** qq_key */
	public String qq_key;
	/** sina_key */
	public String sina_key;
	/** 头像 */
	public String headpicurl;
	/** 子账户id */
	public String subAccountid;
	/** 子账户token */
	public String subToken;
	/** voip帐号 */
	public String voipAccount;
	/** voip密码 */
	public String voipPwd;
	/** area */
	public String area;
	/** avatar */
	public String avatar;
	/** CardNum */
	public String CardNum;
	/** childbirthday */
	public String childbirthday;
	/** email */
	public String email;
	/** sign */
	public String sign;
	/** VipLevel */
	public String VipLevel;
	/** VirtualMoney */
	public String VirtualMoney;

	public String getAddress() {
		return address;
	}

	/**
	 * area is a separate field from address; neither is derived from the other.
	 */
	public String getArea() {
		return area;
	}

	/**
	 * avatar and headpicurl are both kept, independently of each other, and nothing here chooses
	 * between them.
	 */
	public String getAvatar() {
		return avatar;
	}

	public String getCardNum() {
		return CardNum;
	}

	public String getChildbirthday() {
		return childbirthday;
	}

	public String getEmail() {
		return email;
	}

	public String getHeadpicurl() {
		return headpicurl;
	}

	/**
	 * height and weight are strings, so any numeric use requires parsing by the caller, which must
	 * also handle empty or null values.
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * id and userid are separate fields with the same description; setting one leaves the other
	 * unchanged, so callers must fill whichever one they later read.
	 */
	public String getId() {
		return id;
	}

	public String getPassword() {
		return password;
	}

	public String getQq_key() {
		return qq_key;
	}

	public String getSex() {
		return sex;
	}

	public String getSign() {
		return sign;
	}

	public String getSina_key() {
		return sina_key;
	}

	public String getSubAccountid() {
		return subAccountid;
	}

	public String getSubToken() {
		return subToken;
	}

	public String getUserbirthday() {
		return userbirthday;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsermobile() {
		return usermobile;
	}

	public String getUsername() {
		return username;
	}

	public String getUsertype() {
		return usertype;
	}

	public String getVipLevel() {
		return VipLevel;
	}

	/**
	 * VirtualMoney and VipLevel are strings as well; no arithmetic or range check is done on them
	 * here.
	 */
	public String getVirtualMoney() {
		return VirtualMoney;
	}

	public String getVoipAccount() {
		return voipAccount;
	}

	public String getVoipPwd() {
		return voipPwd;
	}

	public String getWeight() {
		return weight;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * CardNum starts upper-case and its parameter lower-case, so the bare assignment reaches the
	 * field; the same holds for setVipLevel and setVirtualMoney.
	 */
	public void setCardNum(String cardNum) {
		CardNum = cardNum;
	}

	public void setChildbirthday(String childbirthday) {
		this.childbirthday = childbirthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHeadpicurl(String headpicurl) {
		this.headpicurl = headpicurl;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Stores the given password string exactly as passed; no hashing or other transformation
	 * happens in this class.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public void setQq_key(String qq_key) {
		this.qq_key = qq_key;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSina_key(String sina_key) {
		this.sina_key = sina_key;
	}

	public void setSubAccountid(String subAccountid) {
		this.subAccountid = subAccountid;
	}

	public void setSubToken(String subToken) {
		this.subToken = subToken;
	}

	public void setUserbirthday(String userbirthday) {
		this.userbirthday = userbirthday;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsermobile(String usermobile) {
		this.usermobile = usermobile;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public void setVipLevel(String vipLevel) {
		VipLevel = vipLevel;
	}

	public void setVirtualMoney(String virtualMoney) {
		VirtualMoney = virtualMoney;
	}

	public void setVoipAccount(String voipAccount) {
		this.voipAccount = voipAccount;
	}

	public void setVoipPwd(String voipPwd) {
		this.voipPwd = voipPwd;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
