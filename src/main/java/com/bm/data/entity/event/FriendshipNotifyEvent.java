/*
 * Event wrapping one FriendshipMessage in a public field, set by the constructor exactly as given,
 * including null.
 */
package com.bm.data.entity.event;

import com.bm.data.entity.FriendshipMessage;

public class FriendshipNotifyEvent {
	public FriendshipMessage msg;
	
	public FriendshipNotifyEvent(FriendshipMessage msg){
		this.msg = msg;
	}
}
