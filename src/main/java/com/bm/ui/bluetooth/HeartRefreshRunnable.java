/*
 * Runnable that calls callSuperUpdateButtonState on the BluetoothHeartActivity_ it holds when run.
 */
package com.bm.ui.bluetooth;

final class HeartRefreshRunnable implements Runnable {

    final BluetoothHeartActivity_ activity;

    HeartRefreshRunnable(BluetoothHeartActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.callSuperUpdateButtonState();
    }
}
