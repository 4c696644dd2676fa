/*
 * Groups the DoctorTimepart entries for one date together with that date's weekday label, both
 * labels kept as plain strings; setTimeParts stores the given list itself, so later edits to that
 * list show through getTimeParts.
 */
package com.bm.data.entity;

import java.util.List;

public class GroupedTimeparts {
	/** 日期 */
	private String date;
	/** 星期 */
	private String week;
	/** 预约数据 */
	private List<DoctorTimepart> timeParts;

	public String getDate() {
		return date;
	}

	public List<DoctorTimepart> getTimeParts() {
		return timeParts;
	}

	public String getWeek() {
		return week;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTimeParts(List<DoctorTimepart> timeParts) {
		this.timeParts = timeParts;
	}

	public void setWeek(String week) {
		this.week = week;
	}

}
