/*
 * Caches a group row's title text and check view, kept as the row view's tag for reuse.
 */
package com.bm.adapter;

import android.view.View;
import android.widget.TextView;

final class CheckGroupViewHolder {
	final CheckListAdapter adapter;
	
	public TextView groupTitleView;
	public View groupCheckView;
	
	CheckGroupViewHolder(CheckListAdapter adapter) {
		this.adapter = adapter;
	}
}
