/*
 * Caches the name and count views of one department row for DoctorDepartAdapter.
 */
package com.bm.adapter;

import android.widget.TextView;

final class DoctorDepartViewHolder {
    public TextView nameView;
    public TextView countView;
    final DoctorDepartAdapter adapter;

    DoctorDepartViewHolder(DoctorDepartAdapter adapter) {
        this.adapter = adapter;
    }
}
