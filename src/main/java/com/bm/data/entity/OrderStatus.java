/*
 * Holds an order's countdown and status text as strings next to a numeric status code; the two
 * status fields are set separately and never cross-checked.
 */
package com.bm.data.entity;

public class OrderStatus {
	public String countdown;
	public String orderstatus;
	public int status;

	public String getCountdown() {
		return countdown;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public int getStatus() {
		return status;
	}

	public void setCountdown(String countdown) {
		this.countdown = countdown;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
