/*
 * A Runnable that passes its stored activity and message to LoginAndRegActivity_.access$1700 each
 * time it runs.
 */
package com.bm.ui.longin;

final class ActivityMessageRunnable implements Runnable {
	final LoginAndRegActivity_ activity;
	private final String message;

	ActivityMessageRunnable(LoginAndRegActivity_ activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void run() {
		LoginAndRegActivity_.access$1700(activity, message);
	}
}
