/*
 * Callback receiving message content together with its MessageType2 kind.
 */
package com.bm.callback;

public abstract interface MessageListener {

	public abstract void onMessage(String content, MessageType2 type);
}
