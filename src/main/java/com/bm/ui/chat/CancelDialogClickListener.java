/*
 * Dialog button listener for FriendListAcitivity that cancels the dialog it belongs to, whichever
 * button is pressed.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final FriendListAcitivity activity;

    CancelDialogClickListener(FriendListAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
