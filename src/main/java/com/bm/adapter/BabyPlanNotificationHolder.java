/*
 * Caches the name, type and time TextViews of one notification row, so bindView looks them up only
 * once per inflated row.
 */
package com.bm.adapter;

import android.widget.TextView;

final class BabyPlanNotificationHolder {
	public TextView nameText;
	public TextView typeText;
	public TextView timeText;
	final BabyPlanNotificationAdapter adapter;

	BabyPlanNotificationHolder(BabyPlanNotificationAdapter adapter) {
		this.adapter = adapter;
	}
}
