/*
 * Drives AreaSelectActivity's dualBarView and reposts itself on barImage after every run, with no
 * stop condition in this class.
 */
package com.app.test;

import com.bm.util.Logger;

// Feeds a random progress value into the bar every 100 ms
final class ProgressSimulator implements Runnable {
    ProgressSimulator(final AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Math.random() is below 1, so the value ranges from 0 to 29999, within the bar's maximum
        // of 30000.
        final int progress = (int) (Math.random() * 30000.0);
        Logger.logToLogcat("设置progress:" + progress);
        activity.dualBarView.setProgress(progress);
        activity.barImage.postDelayed(this, 100L);
    }

    final AreaSelectActivity activity;
}
