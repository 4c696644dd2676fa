/*
 * The constructor stores the given arrays by reference, so later changes the caller makes show
 * through here.
 */
package com.bm.ui.bluetooth.model;

/**
 * 监护记录中的一次采样：胎心率(bpm)和设备附带的状态字节
 */
public class RecordEntry {

	public int heartRate;

	/** 采样的第1到11个字节 */
	public byte[] status;

	/** 第12个字节以后的内容 */
	public byte[] extra;

	public RecordEntry(int heartRate, byte[] status, byte[] extra) {
		this.heartRate = heartRate;
		this.status = status;
		this.extra = extra;
	}
}
