/*
 * A Runnable that calls LoginAndRegActivity_.access$1800 with the stored activity each time it
 * runs.
 */
package com.bm.ui.longin;

final class ActivityRefreshRunnable implements Runnable {
	final LoginAndRegActivity_ activity;

	ActivityRefreshRunnable(LoginAndRegActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		LoginAndRegActivity_.access$1800(activity);
	}
}
