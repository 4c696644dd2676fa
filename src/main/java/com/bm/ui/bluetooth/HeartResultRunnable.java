/*
 * Holds a TitledContentView card and a MeasureResult, both fixed at construction. A posted run
 * passes them to callSuperShowDuration on BluetoothHeartActivity_.
 */
package com.bm.ui.bluetooth;

import com.bm.ui.bluetooth.model.MeasureResult;
import com.chat.ui.components.TitledContentView;

final class HeartResultRunnable implements Runnable {

    final BluetoothHeartActivity_ activity;

    private final TitledContentView card;

    private final MeasureResult result;

    HeartResultRunnable(BluetoothHeartActivity_ activity, TitledContentView card, MeasureResult result) {
        this.activity = activity;
        this.card = card;
        this.result = result;
    }

    @Override
    public final void run() {
        activity.callSuperShowDuration(card, result);
    }
}
