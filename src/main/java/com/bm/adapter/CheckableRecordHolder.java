package com.bm.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Cached in the row's tag so findViewById runs once per row view.
 */
final class CheckableRecordHolder {
	public TextView nameText;
	public CheckBox checkBox;
	final CheckableRecordAdapter adapter;

	CheckableRecordHolder(CheckableRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
