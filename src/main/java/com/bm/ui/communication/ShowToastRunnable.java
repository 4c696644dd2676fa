package com.bm.ui.communication;

/**
 * Shows one toast on the main thread through the superclass showToastOnUiThread.
 */
final class ShowToastRunnable implements Runnable {
    private final String text;
    final HospitalDoctorListActivity_ activity;

    ShowToastRunnable(final HospitalDoctorListActivity_ activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        HospitalDoctorListActivity_.callSuperShowToast4(activity, text);
    }
}
