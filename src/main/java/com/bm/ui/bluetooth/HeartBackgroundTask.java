/*
 * BackgroundExecutor task with zero delay that runs callSuperUploadRecords on
 * BluetoothHeartActivity_. Any Throwable is passed to the thread's default uncaught-exception
 * handler.
 */
package com.bm.ui.bluetooth;

import org.androidannotations.api.BackgroundExecutor;

final class HeartBackgroundTask extends BackgroundExecutor.Task {

    final BluetoothHeartActivity_ activity;

    HeartBackgroundTask(BluetoothHeartActivity_ activity, String id, String tag) {
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            activity.callSuperUploadRecords();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
