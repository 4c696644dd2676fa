/*
 * Opens the VIP upgrade screen from VideoListActivity and then closes the prompt dialog. It is
 * used as the negative button of the VIP prompt.
 */
package com.bm.ui.video;

import android.content.DialogInterface;

import com.bm.ui.pay.VipTipAcitivity_;

final class VipUpgradeClickListener implements DialogInterface.OnClickListener {

    final VideoListActivity activity;

    VipUpgradeClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.openActivity(VipTipAcitivity_.class);
        dialog.dismiss();
    }
}
