package com.bm.ui.pay;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with zero delay that runs the base verifyUpgradeResult. Any throwable goes to the default
 * uncaught-exception handler.
 */
final class VipTipBackgroundTask extends BackgroundExecutor.Task {
	final VipTipAcitivity_ activity;

	VipTipBackgroundTask(VipTipAcitivity_ activity, String id, String tag) {
		super(id, 0, tag);
		this.activity = activity;
	}

	@Override
	public final void execute() {
		try {
			activity.callSuperVerifyUpgradeResult();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
