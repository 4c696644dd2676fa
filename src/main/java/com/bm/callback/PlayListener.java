/*
 * Callback with a single no-argument method, onPlayComplated.
 */
package com.bm.callback;

public abstract interface PlayListener {
	public abstract void onPlayComplated();
}
