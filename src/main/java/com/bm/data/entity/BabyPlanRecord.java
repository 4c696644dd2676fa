/*
 * Serializable checklist item with an id, a name, a description, an owner phone, an eid and two
 * separate boolean flags, checked and selected. Every field is public, and the accessors only read
 * or assign it. No value is checked, so type is not held to the 0 to 2 range in the class note.
 */
package com.bm.data.entity;

import java.io.Serializable;

/**
 * 产检日志项（type: 孕期阶段 0-2）
 */
public class BabyPlanRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	/**
	 * Independent of selected; setting one flag leaves the other unchanged.
	 */
	public boolean checked;
	public String desc;
	public String name;
	public boolean selected;
	public int type;
	public String phone;
	public String eid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

}
