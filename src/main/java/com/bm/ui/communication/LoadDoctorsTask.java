/*
 * Runs HospitalDoctorListActivity_.callSuperLoadDoctors for one activity on BackgroundExecutor's
 * thread. Any Throwable it raises is handed to the default uncaught exception handler.
 */
package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

final class LoadDoctorsTask extends BackgroundExecutor.Task {
    final HospitalDoctorListActivity_ activity;

    LoadDoctorsTask(final HospitalDoctorListActivity_ activity, final String id, final String tag) {
        // The zero is the delay, so the executor schedules the task without waiting.
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            HospitalDoctorListActivity_.callSuperLoadDoctors(activity);
        } catch (final Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
