/*
 * Background task that calls pay() on the given OrderDetailAcitivity_, passing any Throwable to
 * the default uncaught-exception handler.
 */
package com.bm.ui.account;

import org.androidannotations.api.BackgroundExecutor;

final class PayTask2 extends BackgroundExecutor.Task {

	final OrderDetailAcitivity_ activity;

	PayTask2(OrderDetailAcitivity_ activity, String id, String tag) {
		super(id, 0, tag);
		this.activity = activity;
	}

	@Override
	public final void execute() {
		try {
			activity.pay();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
