package com.bm.ui.main;

import android.content.DialogInterface;

final class CommunicationNewFriendListener implements DialogInterface.OnClickListener {
	final CommunicationActivity communicationActivity;
	 CommunicationNewFriendListener(
			CommunicationActivity communicationactivity) {
		communicationActivity = communicationactivity;
	}
	
	/**
	 * Right button of the mobile bind dialog. It only dismisses the dialog and opens nothing.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
        return;
    }
}
