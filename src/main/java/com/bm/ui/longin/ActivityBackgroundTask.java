/*
 * Runs LoginAndRegActivity_.access$2000 on the activity as a BackgroundExecutor task and passes
 * any error it throws to the default uncaught-exception handler.
 */
package com.bm.ui.longin;

import org.androidannotations.api.BackgroundExecutor;

final class ActivityBackgroundTask extends BackgroundExecutor.Task {
	final LoginAndRegActivity_ activity;

	ActivityBackgroundTask(LoginAndRegActivity_ activity, String id, String tag) {
		super(id, 0, tag);
		this.activity = activity;
	}

	public final void execute() {
		try {
			LoginAndRegActivity_.access$2000(activity);
		} catch (Throwable e) {
			// The error is forwarded here instead of being dropped, so a failure in the task still
			// reaches the process-wide handler.
			Thread.getDefaultUncaughtExceptionHandler()
					.uncaughtException(Thread.currentThread(), e);
		}
	}
}
