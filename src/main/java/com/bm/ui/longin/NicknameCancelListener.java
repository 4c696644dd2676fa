/*
 * Negative-button handler for the nickname dialog; it only dismisses the dialog and leaves the
 * stored nickname unchanged.
 */
package com.bm.ui.longin;

import android.content.DialogInterface;

final class NicknameCancelListener implements DialogInterface.OnClickListener {
    final RegThirdActivity activity;

    NicknameCancelListener(RegThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
