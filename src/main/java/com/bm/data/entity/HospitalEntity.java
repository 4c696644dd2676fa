/*
 * Describes one hospital using string fields only and exposes its name through the HasName
 * interface, so code written against HasName can list hospitals next to other named types.
 */
package com.bm.data.entity;

import com.bm.data.entity.interfaces.HasName;

import java.io.Serializable;

public class HospitalEntity implements HasName, Serializable {

	/** 地址 */
	public String address;
	/** 分类 */
	public String e_name;
	/** 医院名称 */
	public String hospitalname;
	/** 医院代码 */
	public String id;
	/** 简介 */
	public String introduce;
	/** 电话 */
	public String tel;

	public String getAddress() {
		return address;
	}

	public String getE_name() {
		return e_name;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getId() {
		return id;
	}

	public String getIntroduce() {
		return introduce;
	}

	/**
	 * The HasName name is the hospitalname field itself, so setHospitalname also changes what
	 * getName returns; there is no separate name field.
	 */
	@Override
	public String getName() {
		return hospitalname;
	}

	public String getTel() {
		return tel;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setE_name(String e_name) {
		this.e_name = e_name;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
