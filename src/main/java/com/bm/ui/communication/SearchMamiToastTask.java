/*
 * Keeps a message from construction, and when run passes it with the captured activity to
 * SearchMamiActivity_.callSuperShowMessage.
 */
package com.bm.ui.communication;

final class SearchMamiToastTask
    implements Runnable
{

    final SearchMamiActivity_ activity;
    private final String message;

    SearchMamiToastTask(SearchMamiActivity_ _pactivity, String s)
    {

        activity = _pactivity;
        message = s;

    }

    public void run()
    {
        SearchMamiActivity_.callSuperShowMessage(activity, message);
    }
}
