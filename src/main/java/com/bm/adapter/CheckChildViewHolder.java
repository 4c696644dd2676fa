/*
 * Caches a child row's container layout, kept as the row view's tag for reuse.
 */
package com.bm.adapter;

import android.widget.LinearLayout;

final class CheckChildViewHolder {
	final CheckListAdapter adapter;
	
	public LinearLayout childContainer;

	CheckChildViewHolder(CheckListAdapter adapter) {
		this.adapter = adapter;
	}
}
