/*
 * Captures the three arguments of an onCallback event so that
 * ImPhoneCallActivity_.callSuperOnCallback can be invoked later, with the same values, on whatever
 * thread runs this Runnable.
 */
package com.bm.ui.im;

final class CallbackRunnable implements Runnable {

			private final int status;
			private final String callId;
			private final String description;
			final ImPhoneCallActivity_ activity;

			CallbackRunnable(ImPhoneCallActivity_ activity, int status,
					String callId, String description) {
				this.activity = activity;
				this.status = status;
				this.callId = callId;
				this.description = description;
			}

			@Override
			public final void run() {
				activity.callSuperOnCallback(status, callId, description);
			}
		}
