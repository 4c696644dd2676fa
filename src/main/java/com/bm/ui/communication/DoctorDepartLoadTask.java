/*
 * Background-executor task that calls DoctorDepartActivity_.callSuperLoadDepartments for one
 * activity, so loading runs off the calling thread. Any Throwable from that call goes to the
 * default uncaught-exception handler.
 */
package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

final class DoctorDepartLoadTask
        extends
            BackgroundExecutor.Task
{
    final DoctorDepartActivity_ activity;

    DoctorDepartLoadTask(DoctorDepartActivity_ activity, String id,
                                String tag)
    {
        // Zero delay; id and tag are passed straight through to the executor.
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute()
    {
        try
        {
            DoctorDepartActivity_.callSuperLoadDepartments(activity);
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
