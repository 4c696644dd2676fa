/*
 * Holds the name TextView of one plan-record row and the adapter that created it.
 */
package com.bm.adapter;

import android.widget.TextView;

final class BabyPlanRecordHolder {
	public TextView nameText;
	final BabyPlanRecordAdapter adapter;

	BabyPlanRecordHolder(BabyPlanRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
