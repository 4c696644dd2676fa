package com.bm.ui.im;

/**
 * Wraps the base onCallFailed so the failure toast and finish can be queued on the main thread.
 */
final class LayoutUpdateRunnable implements Runnable {

		final ImPhoneCallActivity_ activity;

		LayoutUpdateRunnable(ImPhoneCallActivity_ activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			activity.callSuperOnCallFailed();
		}
	}
