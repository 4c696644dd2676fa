/*
 * Serializable appointment slot for a doctor, holding the week, date, time-part text, doctor id,
 * fees, purchase status and price. Every field is public and also has a getter and setter.
 */
package com.bm.data.entity;

import java.io.Serializable;

public class DoctorTimepart implements Serializable
{
	/**
	 * Several fields are declared in one statement, and each one is read by Gson from a key with
	 * exactly its name. The fields servicefees and isbuy stay as text.
	 */
	public String id, week, date, doctortimepart, docid, createtime,
			servicefees,isbuy,unit;
	/**
	 * price is the only numeric field. Gson fills it from a JSON number and leaves it at 0 when
	 * the key is missing, so a zero price cannot be told apart from an absent one.
	 */
	public int price;

	public String getCreatetime() {
		return createtime;
	}

	public String getDate()
	{
		return date;
	}

	public String getDocid()
	{
		return docid;
	}

	public String getDoctortimepart()
	{
		return doctortimepart;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * isbuy is returned as the raw string. Callers must compare it against the source's values
	 * themselves, because no boolean conversion happens here.
	 */
	public String getIsbuy()
	{
		return isbuy;
	}

	public int getPrice() {
		return price;
	}

	public String getServicefees()
	{
		return servicefees;
	}

	public String getUnit()
	{
		return unit;
	}

	public String getWeek() {
		return week;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setDoctortimepart(String doctortimepart) {
		this.doctortimepart = doctortimepart;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsbuy(String isbuy) {
		this.isbuy = isbuy;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setServicefees(String servicefees) {
		this.servicefees = servicefees;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
