/*
 * Caches the title, count, cover and free-badge views of one video row, with the VideoAdapter that
 * created it.
 */
package com.bm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class VideoHolder {
	public TextView title;
	public TextView count;
	public ImageView cover;
	public ImageView freeBadge;
	final VideoAdapter adapter;

	VideoHolder(VideoAdapter adapter) {
		this.adapter = adapter;
	}
}
