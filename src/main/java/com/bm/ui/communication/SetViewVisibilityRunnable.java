/*
 * Carries a view and a visibility value to the main thread, where run hands both to
 * HospitalDoctorListActivity_.callSuperSetViewVisibility for the stored activity.
 */
package com.bm.ui.communication;

import android.view.View;

final class SetViewVisibilityRunnable implements Runnable {
    private final View view;
    private final int visibility;
    final HospitalDoctorListActivity_ activity;

    SetViewVisibilityRunnable(final HospitalDoctorListActivity_ activity, final View view, final int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        HospitalDoctorListActivity_.callSuperSetViewVisibility(activity, view, visibility);
    }
}
