package com.bm.ui.communication;

/**
 * Delays showToastOnUiThread with the captured message until this runnable runs.
 */
final class HospitalListToastTask
    implements Runnable
{

    final HospitalListActivity_ activity;
    private final String message;

    HospitalListToastTask(HospitalListActivity_ _pactivity, String s)
    {

        activity = _pactivity;
        message = s;

    }

    public void run()
    {
        HospitalListActivity_.callSuperShowToast6(activity, message);
    }
}
