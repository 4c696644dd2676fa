package com.bm.ui.pay;

/**
 * Runs the base finishCanceled on the main thread.
 */
final class RechargeFinishRunnable implements Runnable {
	final RechargeAcitivity_ activity;

	RechargeFinishRunnable(RechargeAcitivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.callSuperFinishCanceled();
	}
}
