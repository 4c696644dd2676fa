/*
 * Handles both buttons of the account-not-found dialog. The positive button unregisters the login
 * activity from EventBus and opens registration, and any button then dismisses the dialog.
 */
package com.bm.ui.longin;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;

final class RegisterDialogListener implements DialogInterface.OnClickListener {
	final LoginAndRegActivity activity;

	RegisterDialogListener(LoginAndRegActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			EventBus.getDefault().unregister(this.activity);
			this.activity.openActivity(RegFirstActivity_.class);
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
