package com.bm.ui.pay;

/**
 * Runs the base showUpgradeSuccess on the main thread.
 */
final class VipTipRefreshRunnable implements Runnable {
	final VipTipAcitivity_ activity;

	VipTipRefreshRunnable(VipTipAcitivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.callSuperShowUpgradeSuccess();
	}
}
