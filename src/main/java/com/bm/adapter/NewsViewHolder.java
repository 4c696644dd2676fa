/*
 * Caches a news row's image, time, title and summary views, which NewsAdapter keeps as the row
 * tag.
 */
package com.bm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsViewHolder {
	final NewsAdapter adapter;
	
	public ImageView imageView;

	public TextView timeView;
	public TextView titleView;
	public TextView summaryView;

	NewsViewHolder(NewsAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
