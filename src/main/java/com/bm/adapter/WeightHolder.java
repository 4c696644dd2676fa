/*
 * Caches the weight, growth and week TextViews of one weight row, together with the adapter that
 * created it.
 */
package com.bm.adapter;

import android.widget.TextView;

final class WeightHolder {
	public TextView weightText;
	public TextView growthText;
	public TextView weekText;
	final WeightAdapter adapter;

	WeightHolder(WeightAdapter adapter) {
		this.adapter = adapter;
	}
}
