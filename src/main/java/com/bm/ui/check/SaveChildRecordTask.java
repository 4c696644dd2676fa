package com.bm.ui.check;

import com.bm.data.entity.CheckRecordChild;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls FirstCheckActivity_.access$1700 with the activity and the captured
 * child record, passing any Throwable to the default uncaught exception handler.
 */
final class SaveChildRecordTask extends BackgroundExecutor.Task {
	private final CheckRecordChild child;
	final FirstCheckActivity_ activity;

	SaveChildRecordTask(FirstCheckActivity_ firstCheckActivity_, String string,
			String string2, CheckRecordChild child) {
		super(string, 0, string2);
		activity = firstCheckActivity_;
		this.child = child;
	}

	@Override
	public final void execute() {
		try {
			FirstCheckActivity_.access$1700(activity, child);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
