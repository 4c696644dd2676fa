/*
 * Keeps a search-result list from construction, and when run passes it to
 * SearchMamiActivity_.callSuperOnSearchResult for the same activity.
 */
package com.bm.ui.communication;

import java.util.List;

final class SearchMamiListUpdateTask
    implements Runnable
{

    final SearchMamiActivity_ activity;
    private final List data;

    SearchMamiListUpdateTask(SearchMamiActivity_ _pactivity, List list)
    {

        activity = _pactivity;
        data = list;

    }

    public void run()
    {
        SearchMamiActivity_.callSuperOnSearchResult(activity, data);
    }
}
