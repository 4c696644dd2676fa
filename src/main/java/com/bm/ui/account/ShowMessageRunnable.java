/*
 * Runnable that, when run, shows the stored message text as a toast through the activity's
 * showMessage.
 */
package com.bm.ui.account;

final class ShowMessageRunnable implements Runnable {
	final OrderDetailAcitivity_ activity;
	private final String message;
	ShowMessageRunnable(OrderDetailAcitivity_ activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	@Override
	public final void run() {
		activity.showMessage(message);
	}
}
