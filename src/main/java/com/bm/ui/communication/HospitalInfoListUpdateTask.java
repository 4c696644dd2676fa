/*
 * Stores a list view and its data at construction, and when run hands both to
 * HospitalInfoActivity_.callSuperSetDepartList. The final fields fix the values that will be
 * applied.
 */
package com.bm.ui.communication;

import android.widget.ListView;

final class HospitalInfoListUpdateTask
    implements Runnable
{

    final HospitalInfoActivity_ activity;
    private final ListView listView;
    private final Object data;

    HospitalInfoListUpdateTask(HospitalInfoActivity_ _pactivity, ListView listview, Object obj)
    {

        activity = _pactivity;
        listView = listview;
        data = obj;

    }

    public void run()
    {
        HospitalInfoActivity_.callSuperSetDepartList(activity, listView, data);
    }
}
