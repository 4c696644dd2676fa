/*
 * Holds the dropdown row's text view for CityAdapter.bindView; the adapter reference is only
 * stored here.
 */
package com.app.test;

import android.widget.CheckedTextView;

final class CityViewHolder {
    CityViewHolder(final CityAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public CheckedTextView textView;
    final CityAdapter adapter;
}
