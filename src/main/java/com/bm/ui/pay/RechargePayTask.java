package com.bm.ui.pay;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with zero delay that runs the base pay2. Any throwable goes to the default
 * uncaught-exception handler.
 */
final class RechargePayTask extends BackgroundExecutor.Task {
	final RechargeAcitivity_ activity;

	RechargePayTask(RechargeAcitivity_ activity, String id, String tag) {
		super(id, 0, tag);
		this.activity = activity;
	}

	@Override
	public final void execute() {
		try {
			activity.callSuperPay2();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
