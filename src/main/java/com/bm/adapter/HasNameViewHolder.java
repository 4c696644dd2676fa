/*
 * Holds the single name view of a HasNameAdapter row.
 */
package com.bm.adapter;

import android.widget.TextView;

final class HasNameViewHolder {
    public TextView nameView;
    final HasNameAdapter adapter;

    HasNameViewHolder(HasNameAdapter adapter) {
        this.adapter = adapter;
    }
}
