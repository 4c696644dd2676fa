/*
 * Holds the rate, date, week and flag views of one HeartRateAdapter row, found once per row view.
 */
package com.bm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HeartRateViewHolder {
    public TextView rateView;
    public TextView dateView;
    public TextView weekView;
    public ImageView flagIcon;
    final HeartRateAdapter adapter;

    HeartRateViewHolder(HeartRateAdapter adapter) {
        this.adapter = adapter;
    }
}
