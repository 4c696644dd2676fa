package com.bm.ui.pay;

/**
 * Runs the base showUpgradeFailed on the main thread.
 */
final class VipTipCloseRunnable implements Runnable {
	final VipTipAcitivity_ activity;

	VipTipCloseRunnable(VipTipAcitivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.callSuperShowUpgradeFailed();
	}
}
