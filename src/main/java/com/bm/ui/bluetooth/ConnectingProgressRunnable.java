/*
 * Animates BluetoothWeightActivity's progress image while it connects. Each run shows progress,
 * adds 20, wraps to 0 at twice max (7200 with max 3600) and reposts itself after 30 ms. It stops
 * once connectState is no longer CONNECTING.
 */
package com.bm.ui.bluetooth;

final class ConnectingProgressRunnable implements Runnable {

    final BluetoothWeightActivity activity;

    ConnectingProgressRunnable(BluetoothWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ConnectionState2.CONNECTING == activity.connectState) {

            activity.progressImage.setProgress(activity.progress);
            activity.progress += 20;
            if (activity.progress >= 2 * activity.max) {
                activity.progress = 0;
            }
            activity.connectButton.postDelayed(this, 30);
        }
    }

}
