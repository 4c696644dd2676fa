/*
 * Runnable that sets the detail screen's gauge to the value it was built with; the screen posts it
 * delayed.
 */
package com.bm.ui.weight;

final class GaugeUpdater implements Runnable {
	private final int value;
	final WeightDetailActivity activity;
	GaugeUpdater(WeightDetailActivity activity, int value) {
		this.activity = activity;
		this.value = value;
	}
		
	@Override
	public final void run() {
		activity.gauge.setProgress(value);
	}
	
}
