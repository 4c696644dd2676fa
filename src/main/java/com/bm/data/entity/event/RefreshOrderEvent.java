/*
 * Event with no payload, so receivers can react only to its type.
 */
package com.bm.data.entity.event;

/**
 * 说明:订单列表需要刷新
 */
public class RefreshOrderEvent {
	public RefreshOrderEvent() {
		super();
	}

}
