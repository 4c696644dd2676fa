/*
 * Runs RecommendDoctorActivity_.callSuperLoadDoctors as an AndroidAnnotations BackgroundExecutor
 * task, with zero delay and the given id and serial key. Any Throwable is handed to the thread's
 * default uncaught-exception handler instead of vanishing inside the executor.
 */
package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

final class RecommendDoctorBackgroundTask extends BackgroundExecutor.Task
{

    final RecommendDoctorActivity_ activity;

    RecommendDoctorBackgroundTask(RecommendDoctorActivity_ _pactivity, String s, String s1)
    {
        super(s, 0, s1);
        activity = _pactivity;
    }

    public void execute()
    {
        try
        {
            RecommendDoctorActivity_.callSuperLoadDoctors(activity);
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
