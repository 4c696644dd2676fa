/*
 * Dialog button listener for DoctorListActivity that cancels the dialog it belongs to, whichever
 * button is pressed.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final DoctorListActivity activity;

    CancelClickListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
