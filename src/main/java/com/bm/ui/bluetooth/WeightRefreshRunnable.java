/*
 * Runnable that calls callSuperUpdateProgress on the BluetoothWeightActivity_ it holds when run.
 */
package com.bm.ui.bluetooth;

final class WeightRefreshRunnable implements Runnable {

    final BluetoothWeightActivity_ activity;

    WeightRefreshRunnable(BluetoothWeightActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.callSuperUpdateProgress();
    }
}
