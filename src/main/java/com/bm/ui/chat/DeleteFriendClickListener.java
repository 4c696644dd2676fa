/*
 * Confirm-button listener for deleting one row of FriendListAcitivity. It dismisses the dialog,
 * reads the ContactInfo at the fixed position from friendAdapter, and stores that position in the
 * activity's selectedPosition. It then runs DeleteFriendTask with that contact.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;

import com.bm.data.entity.ContactInfo;
import com.bm.util.TaskRunner;

final class DeleteFriendClickListener implements DialogInterface.OnClickListener {

    final FriendListAcitivity activity;
    private final int position;

    DeleteFriendClickListener(FriendListAcitivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContactInfo contact =
                (ContactInfo) activity.friendAdapter.getItem(position);
        activity.selectedPosition = position;
        TaskRunner.execute(new DeleteFriendTask(activity), new ContactInfo[]{contact});
    }
}
