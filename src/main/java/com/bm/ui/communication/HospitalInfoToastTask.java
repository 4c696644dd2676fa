package com.bm.ui.communication;

/**
 * Delays showToastOnUiThread with the captured message until this runnable runs.
 */
final class HospitalInfoToastTask
    implements Runnable
{

    final HospitalInfoActivity_ activity;
    private final String message;

    HospitalInfoToastTask(HospitalInfoActivity_ _pactivity, String s)
    {

        activity = _pactivity;
        message = s;

    }

    public void run()
    {
        HospitalInfoActivity_.callSuperShowToast5(activity, message);
    }
}
