/*
 * Dialog button handler that only dismisses the dialog; ScreenshotActivity sets it as the right
 * button of its mobile-bind check, so that button just closes the prompt.
 */
package com.bm.ui;

import android.content.DialogInterface;

final class DismissFirstDialogListener implements DialogInterface.OnClickListener {
    final ScreenshotActivity screenshotActivity;

    DismissFirstDialogListener(ScreenshotActivity screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int witch) {
        dialog.dismiss();
    }
}
