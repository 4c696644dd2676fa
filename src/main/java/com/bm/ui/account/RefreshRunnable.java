/*
 * Runnable that calls refreshButton() on the held OrderDetailAcitivity_ each time it runs.
 */
package com.bm.ui.account;

final class RefreshRunnable implements Runnable {
	final OrderDetailAcitivity_ activity;
	RefreshRunnable(OrderDetailAcitivity_ activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.refreshButton();
	}
}
