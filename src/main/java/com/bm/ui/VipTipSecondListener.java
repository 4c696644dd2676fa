/*
 * Dialog button handler that opens the VIP tip screen; ScreenshotActivity wires it to the recharge
 * button of the VIP check in chain B, and the dialog is not dismissed here.
 */
package com.bm.ui;

import android.content.DialogInterface;

import com.bm.ui.pay.VipTipAcitivity_;

final class VipTipSecondListener implements DialogInterface.OnClickListener {
    final ScreenshotActivity screenshotActivity;

    VipTipSecondListener(ScreenshotActivity screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        this.screenshotActivity.openActivity(VipTipAcitivity_.class);
    }
}
