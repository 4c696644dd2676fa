/*
 * Dialog button handler that only dismisses the dialog; ScreenshotActivity sets it as the right
 * button of its VIP-level check, so that button just closes the prompt.
 */
package com.bm.ui;

import android.content.DialogInterface;

final class DismissSecondDialogListener implements DialogInterface.OnClickListener {
    final ScreenshotActivity screenshotActivity;

    DismissSecondDialogListener(ScreenshotActivity screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
