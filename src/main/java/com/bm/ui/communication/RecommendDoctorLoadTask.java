/*
 * When run, calls RecommendDoctorActivity_.callSuperShowLoading for the activity given at
 * construction.
 */
package com.bm.ui.communication;

final class RecommendDoctorLoadTask
    implements Runnable
{

    final RecommendDoctorActivity_ activity;

    RecommendDoctorLoadTask(RecommendDoctorActivity_ _pactivity)
    {

        activity = _pactivity;

    }

    public void run()
    {
        RecommendDoctorActivity_.callSuperShowLoading(activity);
    }
}
