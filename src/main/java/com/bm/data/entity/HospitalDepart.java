/*
 * Holds one department's id, name and count, all kept as strings, so callers parse count
 * themselves before any arithmetic.
 */
package com.bm.data.entity;

public class HospitalDepart {
	/** 数量 */
	public String count;
	/** 科室名称 */
	public String e_name;
	/** 科室编码 */
	public String id;

	public String getCount() {
		return count;
	}

	public String getE_name() {
		return e_name;
	}

	public String getId() {
		return id;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setE_name(String e_name) {
		this.e_name = e_name;
	}

	public void setId(String id) {
		this.id = id;
	}

}
