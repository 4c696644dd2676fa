/*
 * Mutable call event. phone starts null and state starts at 0, which equals
 * TelephonyManager.CALL_STATE_IDLE.
 */
package com.bm.data.entity.event;

/**
 * 来电状态变化（state: TelephonyManager.CALL_STATE_*）
 */
public class PhoneEvent {

	public String phone;
	public int state;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
