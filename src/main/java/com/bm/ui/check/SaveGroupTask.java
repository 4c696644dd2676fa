/*
 * Background task that calls FirstCheckActivity_.access$1800 with the activity and the captured
 * group record, passing any Throwable to the default uncaught exception handler.
 */
package com.bm.ui.check;

import com.bm.data.entity.CheckRecordGroup;

import org.androidannotations.api.BackgroundExecutor;

final class SaveGroupTask extends BackgroundExecutor.Task {
	private final CheckRecordGroup group;
	final FirstCheckActivity_ activity;

	SaveGroupTask(FirstCheckActivity_ firstCheckActivity_, String string,
			String string2, CheckRecordGroup group) {
		super(string, 0, string2);
		activity = firstCheckActivity_;
		this.group = group;
	}

	@Override
	public final void execute() {
		try {
			FirstCheckActivity_.access$1800(activity, group);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
