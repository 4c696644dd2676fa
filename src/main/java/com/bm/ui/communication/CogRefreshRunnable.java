package com.bm.ui.communication;

/**
 * Calls CogActivity_.invokeSuperShowLoadingView on the captured activity when run.
 */
final class CogRefreshRunnable implements Runnable {
    final CogActivity_ activity;

    CogRefreshRunnable(CogActivity_ CogActivity_) {
        this.activity = CogActivity_;
    }


	@Override
	public final void run() {
		CogActivity_.invokeSuperShowLoadingView(activity);
    }
}
