/*
 * A Runnable that calls LoginAndRegActivity_.access$1600 with the stored activity each time it
 * runs.
 */
package com.bm.ui.longin;

final class ActivityUpdateRunnable implements Runnable {
	final LoginAndRegActivity_ activity;

	ActivityUpdateRunnable(LoginAndRegActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		LoginAndRegActivity_.access$1600(activity);
	}
}
