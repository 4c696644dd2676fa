/*
 * Serializable reminder holding its name, repeat type, HH:mm time, flag, stage and owner phone.
 * Every field is public, and each getter or setter only reads or assigns it. Nothing here checks
 * that circleType is in 0 to 4 or that time parses.
 */
package com.bm.data.entity;

import java.io.Serializable;

/**
 * 每日提醒（circleType: 0 一次, 1 每天, 2 每周, 3 每两周, 4 每月；time: HH:mm）
 */
public class BabyPlanNotification implements Serializable {

	/**
	 * Java serialization refuses a stored copy whose serialVersionUID differs from this one.
	 */
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public int circleType;
	public String time;
	public int flag;
	public int stage;
	public String phone;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCircleType() {
		return circleType;
	}

	public void setCircleType(int circleType) {
		this.circleType = circleType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
