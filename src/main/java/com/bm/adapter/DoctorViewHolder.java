/*
 * Caches the views of one doctor row, found once in DoctorAdapter.bindView, so later binds of the
 * same view skip findViewById.
 */
package com.bm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DoctorViewHolder {
    public TextView nameView;
    public TextView hospitalView;
    public TextView titleView;
    public TextView deptView;
    public ImageView photoView;
    public ImageView iconView;
    final DoctorAdapter adapter;

    DoctorViewHolder(DoctorAdapter adapter) {
        this.adapter = adapter;
    }
}
