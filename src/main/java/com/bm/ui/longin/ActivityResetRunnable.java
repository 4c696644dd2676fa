/*
 * A Runnable that calls LoginAndRegActivity_.access$1900 with the stored activity each time it
 * runs.
 */
package com.bm.ui.longin;

final class ActivityResetRunnable implements Runnable {
	final LoginAndRegActivity_ activity;

	ActivityResetRunnable(LoginAndRegActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		LoginAndRegActivity_.access$1900(activity);
	}
}
