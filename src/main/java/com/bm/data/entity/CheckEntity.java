/*
 * Serializable item definition with an id, title, level, unit, chooser and integer inputType and
 * timeType codes. It carries data only and has no behaviour beyond getters and setters.
 */
package com.bm.data.entity;

import java.io.Serializable;

public class CheckEntity implements Serializable{
	public String id;
	public String title;
	/**
	 * level, inputType and timeType are ints, so a missing JSON key leaves them at 0. Any code
	 * that tells codes apart must therefore treat 0 as a possible value.
	 */
	public int level;
	/**
	 * children is a single String rather than a list, so any nesting it holds stays in whatever
	 * text form the source gave.
	 */
	public String children;
	public String unit;
	public String chooser;
	public int inputType;
	public int timeType;

	public String getChildren() {
		return children;
	}
	public String getChooser() {
		return chooser;
	}
	public String getId() {
		return id;
	}
	public int getInputType() {
		return inputType;
	}
	public int getLevel() {
		return level;
	}
	public int getTimeType() {
		return timeType;
	}
	public String getTitle() {
		return title;
	}
	public String getUnit() {
		return unit;
	}
	public void setChildren(String children) {
		this.children = children;
	}
	public void setChooser(String chooser) {
		this.chooser = chooser;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
	public void setLevel(int level) {
		this.level = level;
	}

	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
}
