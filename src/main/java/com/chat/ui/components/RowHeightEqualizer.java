/*
 * Finds the tallest measured row in the panel and sets every row's layout height to that value, so
 * the rows match. It relies on running after layout, since getHeight returns 0 before a row is
 * measured.
 */
package com.chat.ui.components;

import android.view.ViewGroup;
import android.widget.LinearLayout;

final class RowHeightEqualizer implements Runnable{
	final TimePartPanel owner;
	RowHeightEqualizer(TimePartPanel timePartPanel){
		owner = timePartPanel;
	}
	@Override
	public final void run() {
		int max = 0;
		for (ViewGroup rowView : owner.rows) {
			int currentHeight = rowView.getHeight();
			if (max < currentHeight) {
				max = currentHeight;
			}
		}
		for (ViewGroup rowView : owner.rows) {
			LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) rowView.getLayoutParams();
			// Rows that have no layout params yet are skipped.
			if (rowParams != null) {
				rowParams.height = max;
				rowView.setLayoutParams(rowParams);
			}
		}
	}
}
