package com.bm.adapter;

import android.graphics.Color;
import android.view.View;

final class OrderStatus2 {
	public static final OrderStatus2 UNKNOWN = new OrderStatus2(-1, "未知", Color.argb(255, 156, 156, 156), false, View.GONE); 
	public int code; //订单状态码
	public int color; //订单状态字体颜色
	public int visibility; //订单状态显示性
	public String label; //订单状态
	public boolean payable; //是否可支付
	/**
	 * @param status 订单状态码
	 * @param label 订单状态
	 * @param color 对应颜色
	 * @param payable 是否可支付
	 * @param visibility 状态是否显示隐藏
	 */
	public OrderStatus2(int status, String label, int color, boolean payable, int visibility) {
		this.code = status;
		this.label = label;
		this.color = color;
		this.payable = payable;
		this.visibility = visibility;
	}
	
}
