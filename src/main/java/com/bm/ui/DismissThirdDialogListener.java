/*
 * Dialog button handler that only dismisses the dialog; ScreenshotActivity sets it as the right
 * button of its VIP check, so that button just closes the prompt.
 */
package com.bm.ui;

import android.content.DialogInterface;

final class DismissThirdDialogListener implements DialogInterface.OnClickListener {
    final ScreenshotActivity screenshotActivity;

    DismissThirdDialogListener(ScreenshotActivity screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
