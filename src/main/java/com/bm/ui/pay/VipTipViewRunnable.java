package com.bm.ui.pay;

import android.view.View;

/**
 * Sets the view's visibility on the main thread through the base method.
 */
final class VipTipViewRunnable implements Runnable {
	final VipTipAcitivity_ activity;
	private final View view;
	private final int visibility;

	VipTipViewRunnable(VipTipAcitivity_ activity, View view, int visibility) {
		this.activity = activity;
		this.view = view;
		this.visibility = visibility;
	}

	@Override
	public final void run() {
		activity.callSuperSetViewVisibility(view, visibility);
	}
}
