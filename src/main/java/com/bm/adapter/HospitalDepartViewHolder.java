/*
 * Holds the department name and doctor count views of one HospitalDepartAdapter row.
 */
package com.bm.adapter;

import android.widget.TextView;

final class HospitalDepartViewHolder {
    public TextView nameView;
    public TextView countView;
    final HospitalDepartAdapter adapter;

    HospitalDepartViewHolder(HospitalDepartAdapter adapter) {
        this.adapter = adapter;
    }
}
