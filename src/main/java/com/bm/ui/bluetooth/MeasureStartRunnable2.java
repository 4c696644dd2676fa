/*
 * Posted by saveWeight five seconds after each save to call startMeasuring again, which makes
 * measurements repeat.
 */
package com.bm.ui.bluetooth;

final class MeasureStartRunnable2 implements Runnable {

    final BluetoothWeightActivity activity;

    MeasureStartRunnable2(BluetoothWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startMeasuring();
    }
}
