/*
 * Event with no payload, so receivers can react only to its type.
 */
package com.bm.data.entity.event;

public class RefreshUserEvent {
	public RefreshUserEvent() {
		super();
	}
}
