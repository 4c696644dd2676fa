/*
 * Caches the cover ImageView of one album row, together with the adapter that created it.
 */
package com.bm.adapter;

import android.widget.ImageView;

final class AlbumHolder {
	public ImageView cover;
	final AlbumAdapter adapter;

	AlbumHolder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
}
