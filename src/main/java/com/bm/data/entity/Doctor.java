/*
 * Serializable doctor profile whose fields mirror JSON keys. It covers identity, hospital and
 * department, contact details, images, scoring, VoIP account and schedule text, all kept as
 * Strings behind plain getters and setters.
 */
package com.bm.data.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field changes that value, and copies serialized before the change then cannot be read
 * back.
 */
public class Doctor implements Serializable
{
	/**
	 * Several fields look like identifiers: did, hid, doctorid and id. Each one maps only to the
	 * JSON key with the same name, and nothing in this class relates them to one another.
	 */
	public String did;
	public String type;
	public String doctorname;
	public String hid;
	public String deptname;
	public String doctoridimg;
	public String createtime;
	public String mobilephone;
	public String telphone;
	public String doctormail;
	public String hospitalname;
	public String doctorid;
	/**
	 * visitingTime is camel-cased while most other fields are all lower case. The JSON key must
	 * match its case exactly.
	 */
	public String visitingTime;

	/**
	 * This field begins with a capital V, so under Gson's default naming only the key VirtualMoney
	 * fills it. The getter and setter keep that capital in their names.
	 */
	public String VirtualMoney;
	public String voipAccount;
	public String doctortechnicalimg;
	public String id;
	public String technical;
	/**
	 * score is a String, so no numeric parsing happens here. Code that sorts or adds scores must
	 * convert the text itself and cope with null or non-numeric values.
	 */
	public String score;
	public String descr;
	public String remarks;
	public String unit;
	public String goodAt;
	public String sex;

	public String getCreatetime()
	{
		return createtime;
	}

	public String getDeptname()
	{
		return deptname;
	}

	public String getDescr()
	{
		return descr;
	}

	public String getDid()
	{
		return did;
	}

	public String getDoctorid()
	{
		return doctorid;
	}

	public String getDoctoridimg()
	{
		return doctoridimg;
	}

	public String getDoctormail()
	{
		return doctormail;
	}

	public String getDoctorname()
	{
		return doctorname;
	}

	public String getDoctortechnicalimg() {
		return doctortechnicalimg;
	}

	public String getGoodAt() {
		return goodAt;
	}

	public String getHid() {
		return hid;
	}

	public String getHospitalname()
	{
		return hospitalname;
	}

	public String getId() {
		return id;
	}

	public String getMobilephone()
	{
		return mobilephone;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getScore() {
		return score;
	}

	public String getSex()
	{
		return sex;
	}

	public String getTechnical()
	{
		return technical;
	}

	public String getTelphone()
	{
		return telphone;
	}

	public String getType()
	{
		return type;
	}

	public String getUnit()
	{
		return unit;
	}

	public String getVirtualMoney()
	{
		return VirtualMoney;
	}

	public String getVisitingTime()
	{
		return visitingTime;
	}

	public String getVoipAccount()
	{
		return voipAccount;
	}

	public void setCreatetime(String createtime)
	{
		this.createtime = createtime;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public void setDid(String did)
	{
		this.did = did;
	}

	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}

	public void setDoctoridimg(String doctoridimg) {
		this.doctoridimg = doctoridimg;
	}

	public void setDoctormail(String doctormail) {
		this.doctormail = doctormail;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public void setDoctortechnicalimg(String doctortechnicalimg) {
		this.doctortechnicalimg = doctortechnicalimg;
	}

	public void setGoodAt(String goodAt) {
		this.goodAt = goodAt;
	}

	public void setHid(String hid)
	{
		this.hid = hid;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public void setTechnical(String technical) {
		this.technical = technical;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setVirtualMoney(String virtualMoney) {
		VirtualMoney = virtualMoney;
	}

	/**
	 * The parameter visitingtime differs in case from the field, so this.visitingTime is required
	 * to pick out the field.
	 */
	public void setVisitingTime(String visitingtime) {
		this.visitingTime = visitingtime;
	}

	public void setVoipAccount(String voipAccount) {
		this.voipAccount = voipAccount;
	}

}
