package com.bm.ui.pay;

/**
 * Shows the message through the base showToastOnUiThread on the main thread.
 */
final class VipTipMessageRunnable implements Runnable {
	final VipTipAcitivity_ activity;
	private final String message;

	VipTipMessageRunnable(VipTipAcitivity_ activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		activity.callSuperShowToast8(message);
	}
}
