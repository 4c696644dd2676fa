package com.bm.ui.pay;

/**
 * Shows the string resource through the base showToastById on the main thread.
 */
final class VipTipPositionRunnable implements Runnable {
	final VipTipAcitivity_ activity;
	private final int position;

	VipTipPositionRunnable(VipTipAcitivity_ activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void run() {
		activity.callSuperShowToastById(position);
	}
}
