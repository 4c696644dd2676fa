/*
 * Holds the number, doctor, time, hospital and status views of one OrderAdapter row.
 */
package com.bm.adapter;

import android.widget.TextView;

final class OrderViewHolder {
    public TextView numberView;
    public TextView doctorView;
    public TextView timeView;
    public TextView hospitalView;
    public TextView statusView;
    final OrderAdapter adapter;

    OrderViewHolder(OrderAdapter adapter) {
        this.adapter = adapter;
    }
}
