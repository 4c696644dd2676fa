/*
 * Carries one heart-rate record as strings plus an int flag, filled by Gson from JSON whose keys
 * mostly differ from the field names, and Serializable so a record can be passed whole between
 * components. Every field is public, so the getters and setters are a second access path that adds
 * no checks or conversion.
 */
package com.bm.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeartRate implements Serializable {

	/** 心率ID */
	public String id;
	/** 拥有人 */
	@SerializedName("uid")
	public String owner;
	/** 日期 */
	@SerializedName("ymd")
	public String hrDate;
	/** 星期 */
	public String hrWeek;
	/** 心率 */
	@SerializedName("hrtavg")
	public String hrRate;
	/** 状态 */
	public int flag;
	/** 其他 */
	@SerializedName("hrtstr")
	public String hrExt;
	/** 心率状态 */
	@SerializedName("period")
	public String hrName;
	/** 开始 */
	@SerializedName("st")
	public String hrWhen;
	/** 结束 */
	@SerializedName("et")
	public String hrExt2;
	/** 时长 */
	public String hrHowLong;

	public int getFlag() {
		return flag;
	}

	public String getHrDate() {
		return hrDate;
	}

	/**
	 * Holds whatever the JSON key "hrtstr" carried; nothing here parses or validates it.
	 */
	public String getHrExt() {
		return hrExt;
	}

	/**
	 * Despite its name, this field is read from the JSON key "et", while hrWhen comes from "st".
	 */
	public String getHrExt2() {
		return hrExt2;
	}

	public String getHrHowLong() {
		return hrHowLong;
	}

	public String getHrName() {
		return hrName;
	}

	public String getHrRate() {
		return hrRate;
	}

	public String getHrWeek() {
		return hrWeek;
	}

	public String getHrWhen() {
		return hrWhen;
	}

	public String getId() {
		return id;
	}

	public String getOwner() {
		return owner;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setHrDate(String hrDate) {
		this.hrDate = hrDate;
	}

	public void setHrExt(String hrExt) {
		this.hrExt = hrExt;
	}

	public void setHrExt2(String hrExt2) {
		this.hrExt2 = hrExt2;
	}

	public void setHrHowLong(String hrHowLong) {
		this.hrHowLong = hrHowLong;
	}

	public void setHrName(String hrName) {
		this.hrName = hrName;
	}

	public void setHrRate(String hrRate) {
		this.hrRate = hrRate;
	}

	public void setHrWeek(String hrWeek) {
		this.hrWeek = hrWeek;
	}

	public void setHrWhen(String hrWhen) {
		this.hrWhen = hrWhen;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
