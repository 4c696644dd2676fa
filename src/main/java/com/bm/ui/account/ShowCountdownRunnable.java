/*
 * Runnable that carries a target date and offset and, when run, passes both to startCountdown,
 * which counts down to date minus offsetMillis.
 */
package com.bm.ui.account;

import java.util.Date;

final class ShowCountdownRunnable implements Runnable {
	final OrderDetailAcitivity_ activity;
	private final Date date;
	private final long offsetMillis;
	ShowCountdownRunnable(OrderDetailAcitivity_ activity, Date date, long offsetMillis) {
		this.activity = activity;
		this.date = date;
		this.offsetMillis = offsetMillis;
	}
	@Override
	public final void run() {
		activity.startCountdown(date, offsetMillis);
	}
}
