/*
 * When run, calls SearchMamiActivity_.callSuperShowProgress for the activity captured at
 * construction.
 */
package com.bm.ui.communication;

final class SearchMamiLoadTask
    implements Runnable
{

    final SearchMamiActivity_ activity;

    SearchMamiLoadTask(SearchMamiActivity_ _pactivity)
    {

        activity = _pactivity;

    }

    public void run()
    {
        SearchMamiActivity_.callSuperShowProgress(activity);
    }
}
