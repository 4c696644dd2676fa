/*
 * Background task that calls FirstCheckActivity_.access$1900 with the activity, pid and subid on
 * the executor thread, passing any Throwable to the thread's default uncaught exception handler.
 */
package com.bm.ui.check;

import org.androidannotations.api.BackgroundExecutor;

final class DeleteChildRecordTask extends BackgroundExecutor.Task {
	private final String pid;
	private final String subid;
	final FirstCheckActivity_ activity;

	DeleteChildRecordTask(FirstCheckActivity_ firstCheckActivity_,
			String string, String string2, String pid, String subid) {
		// BackgroundExecutor.Task takes an id, a delay and a serial key; the delay of 0 queues it
		// at once.
		super(string, 0, string2);
		activity = firstCheckActivity_;
		this.pid = pid;
		this.subid = subid;
	}

	@Override
	public final void execute() {
		try {
			FirstCheckActivity_.access$1900(activity, pid, subid);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
