package com.bm.ui.check;

import java.util.List;

/**
 * Posted runnable that hands the captured records to the superclass showRecords of this
 * activity.
 */
final class RepeatCheckRefreshRunnable
        implements
            Runnable
{
    private final List records;
    final RepeatCheckActivity_ activity;

    RepeatCheckRefreshRunnable(RepeatCheckActivity_ activity, List records)
    {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public final void run()
    {
        RepeatCheckActivity_.access$2000(activity, records);
    }
}
