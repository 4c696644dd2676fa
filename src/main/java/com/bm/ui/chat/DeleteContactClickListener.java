/*
 * Confirm-button listener for deleting one row of DoctorListActivity. It dismisses the dialog,
 * takes the ContactInfo at the stored position from doctorAdapter, and records that position in
 * selectedPosition. It then starts DeleteContactTask with that contact.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;

import com.bm.data.entity.ContactInfo;
import com.bm.util.TaskRunner;

final class DeleteContactClickListener implements DialogInterface.OnClickListener{

    final DoctorListActivity activity;
    private final int position;

    DeleteContactClickListener(DoctorListActivity activity, int position) {
        this.activity=activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContactInfo contact =
                (ContactInfo) activity.doctorAdapter.getItem(position);
        activity.selectedPosition = position;//保存当前删除的条目, 待删除成功后更新
        TaskRunner.execute(new DeleteContactTask(activity), new ContactInfo[]{contact});
    }
}
