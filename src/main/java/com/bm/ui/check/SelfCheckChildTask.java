/*
 * Background-executor task that carries one CheckRecordChild to SelfCheckActivity_.access$1700 so
 * the work runs off the calling thread. Any Throwable from that call goes to the default
 * uncaught-exception handler instead of being dropped inside the executor.
 */
package com.bm.ui.check;

import com.bm.data.entity.CheckRecordChild;

import org.androidannotations.api.BackgroundExecutor;

final class SelfCheckChildTask
        extends
            BackgroundExecutor.Task
{
    private final CheckRecordChild child;
    final SelfCheckActivity_ activity;

    SelfCheckChildTask(SelfCheckActivity_ activity, String id, String tag,
                              CheckRecordChild child)
    {
        // Zero is the delay passed to the library task, so the task is eligible to run as soon as
        // the executor takes it.
        super(id, 0, tag);
        this.activity = activity;
        this.child = child;
    }

    @Override
    public final void execute()
    {
        try
        {
            SelfCheckActivity_.access$1700(activity, child);
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
