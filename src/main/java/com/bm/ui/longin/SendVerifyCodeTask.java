/*
 * Checks the activity's phone number with the server in the background and, if the reply allows
 * it, calls requestCode to send the SMS code. Errors become toasts: publishProgress hands them to
 * onProgressUpdate on the UI thread.
 */
package com.bm.ui.longin;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bm.R;
import com.bm.data.adapter.ObjectTypes;

final class SendVerifyCodeTask extends AsyncTask<Object, String, Boolean>
{
    final RetrieveFirstActivity activity;

    SendVerifyCodeTask(RetrieveFirstActivity activity1)
    {
        super();
        activity = activity1;
    }

    private Boolean requestVerifyCode()
    {
        String s;
        s = activity.sessionHelper.checkPhone(activity.phone);
        // An empty reply, or one containing that fixed text, stops here with an error toast.
        if (TextUtils.isEmpty(s) || s.contains("\u7F51\u7EDC\u9519\u8BEF"))
        {
            publishProgress((new String[] {
                activity.getString(2131165248)
            }));
            return Boolean.valueOf(false);
        }
        boolean flag;
        try
        {
            ObjectTypes objecttypes;
            objecttypes = new ObjectTypes();
            // A parsed code of 0 stops with a message; any other code, for example 1, lets the
            // flow continue.
            switch (objecttypes.parseUniResult(s).code)
            {
            case 0:
                publishProgress(new String[] {
                    activity.getString(R.string.only_mobile_can_reg)
                });
                flag = false;
                break;
            default:
                flag = true;
                break;
            }
        }
        catch (Exception exception)
        {
            // A reply that cannot be parsed gets the same message as an empty one.
            exception.printStackTrace();
            publishProgress(new String[] {
                activity.getString(2131165248)
            });
            flag = false;
        }
        return Boolean.valueOf(flag);
    }

    @Override
    protected final Boolean doInBackground(Object... aobj)
    {
        return requestVerifyCode();
    }

    @Override
    protected final void onPostExecute(Boolean boolean1)
    {
        boolean flag = false;
        // The flag must be false before requestCode, which does nothing while processing is true.
        activity.header.setProcessing(flag);
        if(boolean1.booleanValue())
            activity.requestCode();
        super.onPostExecute(boolean1);
    }

    @Override
    protected final void onPreExecute()
    {
        activity.header.setProcessing(true);
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(String... as)
    {
        String s = null;
        // Guards against a null or empty array; an empty string shows no toast.
        if(as != null&& as.length > 0)
           s = as[0];
        if(!TextUtils.isEmpty(s))
            activity.showToast(s);
        super.onProgressUpdate(as);
    }
}
