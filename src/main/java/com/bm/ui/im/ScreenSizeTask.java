/*
 * Runs ImPhoneCallActivity_.callSuperMakeCall as an AndroidAnnotations BackgroundExecutor task
 * with zero delay under the given id and tag, handing any Throwable to the default
 * uncaught-exception handler instead of letting it vanish inside the executor.
 */
package com.bm.ui.im;

import org.androidannotations.api.BackgroundExecutor;

final class ScreenSizeTask extends BackgroundExecutor.Task {

			final ImPhoneCallActivity_ activity;

			ScreenSizeTask(ImPhoneCallActivity_ activity, String id, String tag) {
				super(id, 0, tag);
				this.activity = activity;
			}

			@Override
			public final void execute() {
				try {
					activity.callSuperMakeCall();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		}
