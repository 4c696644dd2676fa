/*
 * Dialog button handler that opens the bind-card screen from the owning ScreenshotActivity, which
 * wires it to the left button of its mobile-bind check; the dialog itself is not dismissed here.
 */
package com.bm.ui;

import android.content.DialogInterface;

import com.bm.ui.account.BindCardActivity_;

final class BindCardListener implements DialogInterface.OnClickListener {
    final ScreenshotActivity screenshotActivity;

    BindCardListener(ScreenshotActivity screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        this.screenshotActivity.openActivity(BindCardActivity_.class);
    }
}
