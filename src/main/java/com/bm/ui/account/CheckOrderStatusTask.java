/*
 * Background task that runs checkOrderStatus(allowCall) on the given OrderDetailAcitivity_; any
 * Throwable it raises goes to the thread's default uncaught-exception handler instead of being
 * swallowed.
 */
package com.bm.ui.account;

import org.androidannotations.api.BackgroundExecutor;

final class CheckOrderStatusTask extends BackgroundExecutor.Task {

	final OrderDetailAcitivity_ activity;
	private final boolean allowCall;

	CheckOrderStatusTask(OrderDetailAcitivity_ activity, String id, String tag, boolean allowCall) {
		super(id, 0, tag);
		this.activity = activity;
		this.allowCall = allowCall;
	}

	@Override
	public final void execute() {
		try {
			activity.checkOrderStatus(allowCall);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
