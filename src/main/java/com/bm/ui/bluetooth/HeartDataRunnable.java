/*
 * Holds a series title and its items so a later run can pass both to callSuperDrawChart on
 * BluetoothHeartActivity_. The list is kept by reference.
 */
package com.bm.ui.bluetooth;

import java.util.List;

final class HeartDataRunnable implements Runnable {

    final BluetoothHeartActivity_ activity;

    private final String title;

    private final List items;

    HeartDataRunnable(BluetoothHeartActivity_ activity, String title, List items) {
        this.activity = activity;
        this.title = title;
        this.items = items;
    }

    @Override
    public final void run() {
        activity.callSuperDrawChart(title, items);
    }
}
