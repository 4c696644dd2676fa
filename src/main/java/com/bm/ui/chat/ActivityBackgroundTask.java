/*
 * Wraps PrimaryDoctorActivity_.runBackgroundTask as an AndroidAnnotations BackgroundExecutor task,
 * queued under the given id and serial with no delay.
 */
package com.bm.ui.chat;

import org.androidannotations.api.BackgroundExecutor;

final class ActivityBackgroundTask extends BackgroundExecutor.Task {
    final PrimaryDoctorActivity_ activity;

    ActivityBackgroundTask(PrimaryDoctorActivity_ activity, String id, String serial) {
        super(id, 0, serial);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            PrimaryDoctorActivity_.runBackgroundTask(this.activity);
        } catch (Throwable e) {
            // Failures go to the default uncaught handler rather than being dropped.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
