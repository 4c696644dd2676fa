package com.bm.ui.im;

/**
 * Wraps activity.updateButtons() so the refresh can be queued and run later.
 */
final class LayoutUpdateRunnable implements Runnable {

		final ImPhoneCallActivity_ activity;

		LayoutUpdateRunnable(ImPhoneCallActivity_ activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			activity.updateButtons();
		}
	}
