/*
 * Runnable that calls callSuperOnUploadFinished on the BluetoothHeartActivity_ it holds when run.
 */
package com.bm.ui.bluetooth;

final class HeartStopRunnable implements Runnable {

    final BluetoothHeartActivity_ activity;

    HeartStopRunnable(BluetoothHeartActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.callSuperOnUploadFinished();
    }
}
