package com.bm.ui.pay;

/**
 * Runs the base balance check on the main thread.
 */
final class VipTipInitRunnable implements Runnable {
	final VipTipAcitivity_ activity;

	VipTipInitRunnable(VipTipAcitivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.callSuperCheckBalanceAndUpgrade();
	}
}
