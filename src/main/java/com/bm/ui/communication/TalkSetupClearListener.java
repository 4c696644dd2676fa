/*
 * Handles the clear-chat confirmation dialog. Confirming clears the contact's messages through the
 * owning activity and posts a ClearMessageEvent on the default EventBus; cancelling only dismisses
 * the dialog.
 */
package com.bm.ui.communication;

import android.content.DialogInterface;

import com.bm.data.entity.event.ClearMessageEvent;

import de.greenrobot.event.EventBus;

final class TalkSetupClearListener implements DialogInterface.OnClickListener {
    final TalkSetupActivity owner;

    TalkSetupClearListener(TalkSetupActivity talkSetupActivity) {
        this.owner = talkSetupActivity;
    }


	@Override
	public final void onClick(DialogInterface dialog, int which) {

		switch (which) {

		case DialogInterface.BUTTON_POSITIVE:
			// The event is posted even when nothing was deleted or the delete failed, since
			// clearMessages reports its outcome only by toast.
			owner.clearMessages();

			// 通知清除数据
			EventBus.getDefault().post(new ClearMessageEvent());
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		
		default:
		    break;
		}
	}
}
