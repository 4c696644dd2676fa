/*
 * Caches a city row's CheckedTextView for CityAdapter's bind.
 */
package com.bm.adapter;

import android.widget.CheckedTextView;

final class CityViewHolder {
	final CityAdapter adapter;
	
	public CheckedTextView nameView;

	CityViewHolder(CityAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
