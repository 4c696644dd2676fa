/*
 * Runnable that calls callSuperOnSaveStarted on the BluetoothHeartActivity_ it holds when run.
 */
package com.bm.ui.bluetooth;

final class HeartCloseRunnable implements Runnable {

    final BluetoothHeartActivity_ activity;

    HeartCloseRunnable(BluetoothHeartActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.callSuperOnSaveStarted();
    }
}
