/*
 * Serializable department entry. Gson annotations map its short JSON keys onto clearer Java field
 * names.
 */
package com.bm.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoctorDepart implements Serializable {
	@SerializedName("e_name")
	public String name;

	@SerializedName("count")
	public String doctorNum;

	@SerializedName("did")
	public String id;

	public String getDoctorNum() {
		return doctorNum;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setDoctorNum(String doctorNum) {
		this.doctorNum = doctorNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
