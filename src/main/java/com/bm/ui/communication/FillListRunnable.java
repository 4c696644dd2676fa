package com.bm.ui.communication;

import android.widget.ListView;

/**
 * Holds the target list and its data, both captured at construction, and passes them to
 * CityListActivity_.invokeSuperFillAreas when run.
 */
final class FillListRunnable implements Runnable {
    final CityListActivity_ activity;

    private final ListView listView;

    private final Object data;

    FillListRunnable(CityListActivity_ CityListActivity_, ListView listview, Object obj) {
        this.activity = CityListActivity_;
        this.listView = listview;
        this.data = obj;
    }


	@Override
	public final void run() {
		CityListActivity_.invokeSuperFillAreas(activity, listView, data);
    }
}
