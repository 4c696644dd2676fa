package com.bm.ui.pay;

/**
 * Runs the base finishSuccess on the main thread.
 */
final class RechargeLoadRunnable implements Runnable {
	final RechargeAcitivity_ activity;

	RechargeLoadRunnable(RechargeAcitivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.callSuperFinishSuccess();
	}
}
