/*
 * Holds a view and a visibility value, and when run applies them through
 * HospitalListActivity_.callSuperSetViewVisibility. Both are fixed at construction.
 */
package com.bm.ui.communication;

import android.view.View;

final class HospitalListVisibilityTask
    implements Runnable
{

    final HospitalListActivity_ activity;
    private final View view;
    private final int visibility;

    HospitalListVisibilityTask(HospitalListActivity_ _pactivity, View _pview, int i)
    {

        activity = _pactivity;

        view = _pview;
        visibility = i;

    }

    public void run()
    {
        HospitalListActivity_.callSuperSetViewVisibility(activity, view, visibility);
    }
}
