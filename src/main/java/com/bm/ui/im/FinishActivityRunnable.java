/*
 * Finishes the owning listener's activity; PhoneCallListener posts it 30 seconds after a
 * successful callback request.
 */
package com.bm.ui.im;

final class FinishActivityRunnable implements Runnable {

		final PhoneCallListener owner;

		FinishActivityRunnable(PhoneCallListener owner) {
			this.owner = owner;
		}

		@Override
		public final void run() {
			owner.activity.finish();
		}
	}
