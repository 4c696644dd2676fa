/*
 * Runs SearchMamiActivity_.callSuperSearchUser on the AndroidAnnotations BackgroundExecutor, with
 * zero delay and the given id and serial key. A Throwable is forwarded to the default
 * uncaught-exception handler so it is not swallowed.
 */
package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

final class SearchMamiBackgroundTask extends BackgroundExecutor.Task
{

    final SearchMamiActivity_ activity;

    SearchMamiBackgroundTask(SearchMamiActivity_ _pactivity, String s, String s1)
    {
        super(s, 0, s1);
        activity = _pactivity;
    }

    public void execute()
    {
        try
        {
            SearchMamiActivity_.callSuperSearchUser(activity);
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
