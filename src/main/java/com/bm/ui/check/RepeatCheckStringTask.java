/*
 * Background-executor task that captures a group id and a child id and passes them, in that order,
 * to RepeatCheckActivity_.access$1900 for one activity. Any Throwable from that call is handed to
 * the default uncaught-exception handler instead of being dropped on the worker thread.
 */
package com.bm.ui.check;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the superclass removeChildRecord with the captured group and child
 * ids.
 */
final class RepeatCheckStringTask
        extends
            BackgroundExecutor.Task
{
    private final String groupId;
    private final String childId;
    final RepeatCheckActivity_ activity;

    RepeatCheckStringTask(RepeatCheckActivity_ activity, String id, String tag,
                                 String groupId, String childId)
    {
        // Zero delay, so the task may start as soon as the executor picks it up.
        super(id, 0, tag);
        this.activity = activity;
        this.groupId = groupId;
        this.childId = childId;
    }

    @Override
    public final void execute()
    {
        try
        {
            RepeatCheckActivity_.access$1900(activity, groupId, childId);
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
