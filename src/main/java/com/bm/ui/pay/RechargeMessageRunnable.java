package com.bm.ui.pay;

/**
 * Shows the message through the base showToastOnUiThread on the main thread.
 */
final class RechargeMessageRunnable implements Runnable {
	final RechargeAcitivity_ activity;
	private final String message;

	RechargeMessageRunnable(RechargeAcitivity_ activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		activity.callSuperShowToast7(message);
	}
}
