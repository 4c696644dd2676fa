/*
 * Background task that calls FirstCheckActivity_.access$1600 with the activity and hands any
 * Throwable to the default uncaught exception handler.
 */
package com.bm.ui.check;

import org.androidannotations.api.BackgroundExecutor;

final class LoadRecordsTask extends BackgroundExecutor.Task {
	final FirstCheckActivity_ activity;

	LoadRecordsTask(FirstCheckActivity_ firstCheckActivity_, String string,
			String string2) {
		super(string, 0, string2);
		activity = firstCheckActivity_;
	}

	@Override
	public final void execute() {
		try {
			FirstCheckActivity_.access$1600(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
