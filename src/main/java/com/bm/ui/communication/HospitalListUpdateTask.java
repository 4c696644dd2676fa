/*
 * Holds a list view and its data from construction, and when run passes them to
 * HospitalListActivity_.callSuperUpdateList. The values are fixed at construction.
 */
package com.bm.ui.communication;

import android.widget.ListView;

final class HospitalListUpdateTask
    implements Runnable
{

    final HospitalListActivity_ activity;
    private final ListView listView;
    private final Object data;

    HospitalListUpdateTask(HospitalListActivity_ _pactivity, ListView listview, Object obj)
    {

        activity = _pactivity;
        listView = listview;
        data = obj;

    }

    public void run()
    {
        HospitalListActivity_.callSuperUpdateList(activity, listView, data);
    }
}
