/*
 * Sends a friend subscription request for the contact shown in FriendInfoActivity on an AsyncTask
 * thread and reports the outcome as a toast. onPreExecute sets the activity's adding flag, which
 * FriendInfoActivity checks so that a second task is not started, and onPostExecute clears it. The
 * background step passes the activity's jid through Util.stripAfterAt and calls
 * sessionHelper.subscribe with the user's own mobile. It then parses the ResultMessage and
 * publishes a success, failure or network-error message, which onProgressUpdate shows.
 */
package com.bm.ui.communication;

import com.bm.R;

import android.os.AsyncTask;

import com.bm.data.adapter.PluginUserTypes;
import com.bm.data.entity.PluginUserInfo;
import com.bm.data.entity.ResultMessage;
import com.bm.util.Util;

final class AddFriendTask extends AsyncTask
{

    final FriendInfoActivity activity;

    AddFriendTask(FriendInfoActivity _pactivity)
    {
        super();
        activity = _pactivity;
    }

    private Boolean addFriend()
    {
        boolean flag;
        try
        {
            String s = Util.stripAfterAt(activity.jid);
            String s1 = activity.sessionHelper.subscribe(activity.myMobile, s);

            ResultMessage<PluginUserInfo> resultmessage = new PluginUserTypes().parseResultMessage(s1);
            if(resultmessage.isSuccess())
            {
                publishProgress(new String[] {
                    "\u6DFB\u52A0\u6210\u529F\uFF0C\u7B49\u5F85\u597D\u53CB\u9A8C\u8BC1"
                });
            }
            else
                publishProgress(new String[] {
                    "\u6DFB\u52A0\u597D\u53CB\u5931\u8D25"
                });
            flag = resultmessage.isSuccess();
        }
        catch(Exception exception)
        {
            // Any exception publishes the network_error string resource and makes the task's
            // result false.
            exception.printStackTrace();
            publishProgress(new String[] {
                activity.getString(R.string.network_error)
            });
            flag = false;
        }
        return Boolean.valueOf(flag);
    }

    protected final Object doInBackground(Object aobj[])
    {
        return addFriend();
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        // Cleared before the super call, so the Add button accepts clicks again whether the
        // request succeeded or failed.
        activity.adding = false;
        super.onPostExecute(boolean1);
    }

    protected final void onPreExecute()
    {
        activity.adding = true;
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        // Every publishProgress call in addFriend passes a one-element String array, so only index
        // 0 is read.
        String as[] = (String[])aobj;
        Util.showToast(activity, as[0]);
        super.onProgressUpdate(as);
    }
}
