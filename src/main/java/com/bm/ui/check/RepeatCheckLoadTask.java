/*
 * Wraps a call to RepeatCheckActivity_.access$1600 for one activity in a background-executor task.
 * Any Throwable it raises is routed to the default uncaught-exception handler rather than lost on
 * the worker thread.
 */
package com.bm.ui.check;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the superclass loadChildRecords off the main thread.
 */
final class RepeatCheckLoadTask
        extends
            BackgroundExecutor.Task
{
    final RepeatCheckActivity_ activity;

    RepeatCheckLoadTask(RepeatCheckActivity_ activity, String id, String tag)
    {
        // No delay is requested; id and tag are passed straight through to the executor.
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute()
    {
        try
        {
            RepeatCheckActivity_.access$1600(activity);
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
