/*
 * Event with no payload, so receivers can react only to its type.
 */
package com.bm.data.entity.event;

/**
 * 说明:被踢出
 */
public class KickedOffEvent {
	public KickedOffEvent() {
		super();
	}

}
