/*
 * Carries the three values saveWeight takes, namely weight, grown and growWeight. A later run
 * passes them unchanged to callSuperSaveWeight on BluetoothWeightActivity_.
 */
package com.bm.ui.bluetooth;

final class WeightSaveRunnable implements Runnable {

    final BluetoothWeightActivity_ activity;

    private final double weight, grown, growWeight;

    WeightSaveRunnable(BluetoothWeightActivity_ activity, double weight, double grown, double growWeight) {
        this.activity = activity;
        this.weight = weight;
        this.grown = grown;
        this.growWeight = growWeight;
    }

    @Override
    public final void run() {
        activity.callSuperSaveWeight(weight, grown, growWeight);
    }
}
