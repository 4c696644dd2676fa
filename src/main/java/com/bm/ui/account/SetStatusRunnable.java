/*
 * Runnable that shows a toast by passing statusCode, a string resource id, to the activity's
 * showMessageRes.
 */
package com.bm.ui.account;

final class SetStatusRunnable implements Runnable {
	final OrderDetailAcitivity_ activity;
	private final int statusCode;
	SetStatusRunnable(OrderDetailAcitivity_ activity, int statusCode) {
		this.activity = activity;
		this.statusCode = statusCode;
	}
	@Override
	public final void run() {
		activity.showMessageRes(statusCode);
	}
}
