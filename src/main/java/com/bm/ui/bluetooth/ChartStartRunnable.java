package com.bm.ui.bluetooth;

/**
 * Calls centerXAxis on the activity's chart. captureScreen posts it with a 100 ms delay.
 */
final class ChartStartRunnable implements Runnable {
        final BluetoothMeasureActivity activity;

        ChartStartRunnable(BluetoothMeasureActivity activity) {
                this.activity = activity;
        }

        public final void run() {
                activity.heartChart.centerXAxis();
        }
}
