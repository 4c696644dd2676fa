/*
 * Restarts measuring. saveRecords posts it on the header five seconds after a result, and
 * startMeasuring ignores it unless the state is NONE.
 */
package com.bm.ui.bluetooth;

final class MeasureStartRunnable implements Runnable {
        final BluetoothMeasureActivity activity;

        MeasureStartRunnable(BluetoothMeasureActivity activity) {
                this.activity = activity;
        }

        public final void run() {
                activity.startMeasuring();
        }
}
