/*
 * Records one order, covering its payment details and, for doctor reservations, the doctor,
 * hospital and booking phone and time. Every value, amounts and timestamps included, is a String,
 * so no sums, currency handling or date parsing happen here and callers convert as needed. Fields
 * are public and also reachable through getters and setters that add no checks.
 */
package com.bm.data.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {

	/** 标识 */
	public String ID;
	/** 订单编号 */
	public String OrderNumber;
	/** 支付时间 */
	public String PaymentTime;
	/** 创建时间 */
	public String CreateDate;
	/** 会员 */
	public String UserID;
	/** 业务类型 */
	public String Handle;
	/** 服务名称 */
	public String ProductName;
	/** 服务描述 */
	public String Description;
	/** 服务价格 */
	public String Price;
	/** 货币类型 */
	public String Currency;
	/** 资金来源 */
	public String FundingSources;
	/** 支付类型 */
	public String type;
	/** 支付钱数 */
	public String Money;
	/** 余额支付 */
	public String balance;
	/** 第三方支付 */
	public String charges;
	/** 订单状态 */
	public String status;
	/** 医生编号 */
	public String doctid;
	/** 医生姓名 */
	public String doctorname;
	/** 医院名称 */
	public String hospitalname;
	/** 预约电话 */
	public String ReservePhone;
	/** 预约时间 */
	public String ReserveTime;

	/**
	 * balance and charges are stored independently of Money; nothing here checks that the two
	 * parts add up to the amount paid.
	 */
	public String getBalance() {
		return balance;
	}

	public String getCharges() {
		return charges;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public String getCurrency() {
		return Currency;
	}

	public String getDescription() {
		return Description;
	}

	public String getDoctid() {
		return doctid;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getFundingSources() {
		return FundingSources;
	}

	public String getHandle() {
		return Handle;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getID() {
		return ID;
	}

	public String getMoney() {
		return Money;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public String getPaymentTime() {
		return PaymentTime;
	}

	public String getPrice() {
		return Price;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getReservePhone() {
		return ReservePhone;
	}

	public String getReserveTime() {
		return ReserveTime;
	}

	/**
	 * status is a free string; this class enforces no set of allowed order states.
	 */
	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getUserID() {
		return UserID;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCharges(String charges) {
		this.charges = charges;
	}

	/**
	 * Parameter names start lower-case while many fields start upper-case, so the bare assignment
	 * here targets the field; renaming a parameter to match its field exactly would need this. to
	 * keep it from assigning the parameter to itself.
	 */
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public void setCurrency(String currency) {
		Currency = currency;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setDoctid(String doctid) {
		this.doctid = doctid;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public void setFundingSources(String fundingSources) {
		FundingSources = fundingSources;
	}

	public void setHandle(String handle) {
		Handle = handle;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	/**
	 * The field is ID and the parameter iD; they differ only in case, which is enough for Java to
	 * keep them apart.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public void setMoney(String money) {
		Money = money;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public void setPaymentTime(String paymentTime) {
		PaymentTime = paymentTime;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public void setReservePhone(String reservePhone) {
		ReservePhone = reservePhone;
	}

	public void setReserveTime(String reserveTime) {
		ReserveTime = reserveTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

}
