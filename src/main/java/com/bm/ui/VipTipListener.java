/*
 * Dialog button handler that opens the VIP tip screen; ScreenshotActivity wires it to the recharge
 * button of the VIP-level check in chain A, and the dialog is not dismissed here.
 */
package com.bm.ui;

import android.content.DialogInterface;

import com.bm.ui.pay.VipTipAcitivity_;

final class VipTipListener implements DialogInterface.OnClickListener {
    final ScreenshotActivity screenshotActivity;

    VipTipListener(ScreenshotActivity screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        this.screenshotActivity.openActivity(VipTipAcitivity_.class);
    }
}
