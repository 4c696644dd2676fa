/*
 * A BackgroundExecutor task that runs the doctor load through callSuperLoadDoctors, with str6, 0
 * and string as its id, delay and serial.
 */
package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

/**
 * 后台执行医生搜索
 */
final class SearchExecuteTask extends BackgroundExecutor.Task {
	SearchExecuteTask(CrmDoctorSearchActivity_ activity, String str6, String string) {
		super(str6, 0, string);
		this.activity = activity;
	}

	final CrmDoctorSearchActivity_ activity;

	@Override
	public final void execute() {
		try {
			CrmDoctorSearchActivity_.callSuperLoadDoctors(activity);
		} catch (Throwable e) {
			// Any Throwable goes to the default uncaught handler, as it would on a normal thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
