/*
 * Generates a verification code, sends it by SMS to the activity's phone in the background, and on
 * success opens the second screen with the code and phone as extras. The header's processing flag
 * is set before the send and cleared afterwards whatever the result.
 */
package com.bm.ui.longin;

import android.content.Intent;
import android.os.AsyncTask;

import com.bm.R;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

final class SaveVerifyCodeTask extends AsyncTask<Object, Void, Boolean>
{

    final RetrieveFirstActivity activity;

    @Override
    protected final Boolean doInBackground(Object... aobj)
    {
        // Written to the activity so onPostExecute can put it in the intent; each run makes a new
        // code.
        activity.code = MiscUtils.createVerifyCode();
        // sendSms returns null when the code was not sent.
        return Boolean.valueOf(activity.sessionHelper.sendSms(activity.phone, activity.code) != null);
    }

    @Override
    protected final void onPostExecute(Boolean boolean1)
    {
        // Cleared before branching so the header accepts taps again after either success or
        // failure.
        activity.header.setProcessing(false);
        if (boolean1.booleanValue()) {
            Util.showToastByRes(activity, R.string.send_verify_code_suc);
            Intent intent = new Intent();
            intent.setClass(activity, RetrieveSecondAcitvity_.class);
            intent.putExtra("code", activity.code);
            intent.putExtra("phone", activity.phone);
            activity.startActivity(intent);
        } else {
            Util.showToastByRes(activity, R.string.send_verify_code_fail);
        }

        super.onPostExecute(boolean1);
    }

    @Override
    protected final void onPreExecute()
    {
        activity.header.setProcessing(true);
        super.onPreExecute();
    }

    SaveVerifyCodeTask(RetrieveFirstActivity activity1)
    {
        super();
        activity = activity1;
    }
}
