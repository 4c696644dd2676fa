/*
 * Dialog click handler for ChatInfoActivity: the positive button opens the VIP tip screen, the
 * negative button dismisses the dialog, and any other button does nothing.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;

final class VipTipDialogListener implements DialogInterface.OnClickListener {
	final ChatInfoActivity chatInfoActivity;

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		switch (id) {
			case DialogInterface.BUTTON_POSITIVE:
				chatInfoActivity.openVipTip();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
		}
	}

	VipTipDialogListener(ChatInfoActivity activity) {
		chatInfoActivity = activity;
	}
}
