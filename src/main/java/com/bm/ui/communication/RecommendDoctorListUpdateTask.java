/*
 * Keeps a doctor list captured at construction, and when run passes it to
 * RecommendDoctorActivity_.callSuperUpdateDoctorList. The list reference is fixed once created.
 */
package com.bm.ui.communication;

import java.util.List;

final class RecommendDoctorListUpdateTask
    implements Runnable
{

    final RecommendDoctorActivity_ activity;
    private final List data;

    RecommendDoctorListUpdateTask(RecommendDoctorActivity_ _pactivity, List list)
    {

        activity = _pactivity;
        data = list;

    }

    public void run()
    {
        RecommendDoctorActivity_.callSuperUpdateDoctorList(activity, data);
    }
}
