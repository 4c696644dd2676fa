package com.bm.ui.bluetooth.model;

/**
 * 体重秤的一次测量结果
 */
public class Measurement {

	/** 体重，单位千克 */
	public double value;
}
