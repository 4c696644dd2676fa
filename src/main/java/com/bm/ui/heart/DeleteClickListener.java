/*
 * Confirms a row deletion from the heart rate history. It deletes the record from the store
 * through the activity, then drops the row from the activity's shared adapter and closes the
 * dialog.
 */
package com.bm.ui.heart;

import android.content.DialogInterface;

import com.bm.data.entity.HeartRate;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    final HeartRateHistoryActivity activity;

    DeleteClickListener(HeartRateHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The record is read before removeItem, because removing the row shifts later rows into
        // this position.
        HeartRate record = (HeartRate) this.activity.adapter.getItem(this.position);
        this.activity.deleteRecord(record.getId());
        this.activity.adapter.removeItem(this.position);
        dialog.dismiss();
    }

    private final int position;
}
