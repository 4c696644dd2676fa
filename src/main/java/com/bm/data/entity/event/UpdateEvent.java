/*
 * Event with no payload, so receivers can react only to its type.
 */
package com.bm.data.entity.event;

/**
 * 说明:有更新
 */
public class UpdateEvent {
	public UpdateEvent() {
		super();
	}
}
