package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with zero delay. Any Throwable from invokeSuperLoadNews is handed to the default
 * uncaught exception handler rather than being dropped.
 */
final class CogLoadTask extends BackgroundExecutor.Task {
    final CogActivity_ activity;

    CogLoadTask(CogActivity_ CogActivity_, String id, String codeName) {
        super(id, 0, codeName);
        this.activity = CogActivity_;
    }


	@Override
	public final void execute() {
		try {
			CogActivity_.invokeSuperLoadNews(activity);
		} catch (Throwable throwable1) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), throwable1);
		}
    }
}
