/*
 * Extends CheckEntity with a value string and a list of child beans, so the objects form a tree in
 * which every node can hold its own value.
 */
package com.bm.data.entity.ui;

import com.bm.data.entity.CheckEntity;

import java.util.List;

public class CheckBean extends CheckEntity {
	public String value;
	public List<CheckBean> childBean;

	public CheckBean() {
	}
	/**
	 * Copies the listed fields of the given entity one by one, and a null entity leaves the fields
	 * at their defaults. value and childBean are not set here and stay null until their setters
	 * are called.
	 */
	public CheckBean(CheckEntity entity) {
		super();
		if (entity!=null) {
			this.id = entity.id;
			this.children = entity.children;
			this.title = entity.title;
			this.level = entity.level;
			this.inputType = entity.inputType;
			this.unit = entity.unit;
			this.chooser = entity.chooser;
			this.timeType = entity.timeType;
		}
		
	}

	/**
	 * @return the childBean
	 */
	public List<CheckBean> getChildBean() {
		return childBean;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param childBean
	 *            the childBean to set
	 */
	public void setChildBean(List<CheckBean> childBean) {
		this.childBean = childBean;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
