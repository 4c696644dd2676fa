/*
 * Closes the delete confirmation dialog when its cancel button is pressed, leaving the record and
 * the shown list unchanged.
 */
package com.bm.ui.heart;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final HeartRateHistoryActivity activity;

    CancelClickListener(HeartRateHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
