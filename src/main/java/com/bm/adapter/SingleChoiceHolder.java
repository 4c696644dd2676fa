/*
 * Caches the text and check-icon views of one single-choice row, together with the RepeatAdapter
 * that created it.
 */
package com.bm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SingleChoiceHolder {
	public TextView text;
	public ImageView checkIcon;
	final RepeatAdapter adapter;

	SingleChoiceHolder(RepeatAdapter adapter) {
		this.adapter = adapter;
	}
}
