/*
 * Dismisses its dialog when pressed. VideoListActivity uses it as the positive button of the VIP
 * prompt.
 */
package com.bm.ui.video;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final VideoListActivity activity;

    DialogDismissListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
