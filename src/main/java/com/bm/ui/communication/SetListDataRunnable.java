/*
 * Carries a list and its data to the main thread, where run hands both to
 * HospitalDoctorListActivity_.callSuperSetDoctorList for the stored activity. The references pass
 * through as given.
 */
package com.bm.ui.communication;

import android.widget.ListView;

final class SetListDataRunnable implements Runnable {
    private final ListView listView;
    private final Object data;
    final HospitalDoctorListActivity_ activity;

    SetListDataRunnable(final HospitalDoctorListActivity_ activity, final ListView listView, final Object data) {
        this.activity = activity;
        this.listView = listView;
        this.data = data;
    }

    @Override
    public final void run() {
        HospitalDoctorListActivity_.callSuperSetDoctorList(activity, listView, data);
    }
}
