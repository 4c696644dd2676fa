package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with zero delay. Any Throwable from callSuperLoadDoctor goes to the default uncaught
 * exception handler rather than being dropped.
 */
final class ClearChatTask extends BackgroundExecutor.Task {
    final TalkSetupActivity_ activity;

    ClearChatTask(TalkSetupActivity_ TalkSetupActivity_, String id, String codeName) {
        super(id, 0, codeName);
        this.activity = TalkSetupActivity_;
    }


	@Override
	public final void execute() {
		try {
			TalkSetupActivity_.callSuperLoadDoctor(activity);
		} catch (Throwable throwable1) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), throwable1);
		}
    }
}
