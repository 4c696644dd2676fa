/*
 * Posted by HeartRateDetailActivity's setup to call centerXAxis on its chart some time after the
 * data is drawn.
 */
package com.bm.ui.bluetooth;

final class ChartRefreshRunnable implements Runnable {

    final HeartRateDetailActivity activity;

    ChartRefreshRunnable(HeartRateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.chart.centerXAxis();
    }
}
