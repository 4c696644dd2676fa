/*
 * Cancel-button handler for the share dialog: it closes the dialog, then calls the activity's
 * onScreenshotDismissed so the subclass can react once the user has declined to share.
 */
package com.bm.ui;

import android.content.DialogInterface;

final class ScreenshotDismissListener implements DialogInterface.OnClickListener {
    final ScreenshotActivity screenshotActivity;

    ScreenshotDismissListener(ScreenshotActivity screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.screenshotActivity.onScreenshotDismissed();
    }
}
