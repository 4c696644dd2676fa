/*
 * Callback with a single no-argument notification, onReady.
 */
package com.bm.callback;

public abstract interface ReadyListener {
	public abstract void onReady();
}
