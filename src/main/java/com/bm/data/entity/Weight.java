/*
 * Serializable weight record. date, week, weight and growweigth are all strings, so arithmetic
 * needs parsing first and fails on bad text. The accessors only read or assign the public fields.
 */
package com.bm.data.entity;

import java.io.Serializable;

/**
 * 体重记录（name 为所属用户手机号）
 */
public class Weight implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String date;
	public String growweigth;
	public String name;
	public String week;
	public String weight;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getGrowweigth() {
		return growweigth;
	}

	public void setGrowweigth(String growweigth) {
		this.growweigth = growweigth;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
