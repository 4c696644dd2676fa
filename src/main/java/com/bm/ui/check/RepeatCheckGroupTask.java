/*
 * Background-executor task that carries one CheckRecordGroup to RepeatCheckActivity_.access$1800
 * so the work runs off the calling thread. Any Throwable from that call goes to the default
 * uncaught-exception handler instead of being dropped inside the executor.
 */
package com.bm.ui.check;

import com.bm.data.entity.CheckRecordGroup;

import org.androidannotations.api.BackgroundExecutor;

final class RepeatCheckGroupTask
        extends
            BackgroundExecutor.Task
{
    private final CheckRecordGroup group;
    final RepeatCheckActivity_ activity;

    RepeatCheckGroupTask(RepeatCheckActivity_ activity, String id, String tag,
                                CheckRecordGroup group)
    {
        // Zero is the delay passed to the library task, so the task is eligible to run as soon as
        // the executor takes it.
        super(id, 0, tag);
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void execute()
    {
        try
        {
            RepeatCheckActivity_.access$1800(activity, group);
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
