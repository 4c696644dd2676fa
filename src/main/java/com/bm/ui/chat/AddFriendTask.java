/*
 * Sends a subscribe request for the current user and a target mobile in the background, shows the
 * outcome as a toast, and brackets the work with the activity's loading flag. onPreExecute sets
 * loading on the UI thread. doInBackground calls the session helper and parses the reply, and each
 * outcome pushes one message through publishProgress so onProgressUpdate can show it on the UI
 * thread. onPostExecute clears loading; DoctorDetailActivity reads that flag to refuse a second
 * add while one is running.
 */
package com.bm.ui.chat;

import com.bm.R;

import android.os.AsyncTask;

import com.bm.data.adapter.ObjectTypes;
import com.bm.util.Util;

final class AddFriendTask extends AsyncTask<Object, String, Boolean> {

    final DoctorDetailActivity activity;

    AddFriendTask(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when the parsed reply code is 1. Any other code, or any exception from the
     * call or the parse, returns false after an error message is published.
     */
    private Boolean requestAddFriend() {
        try {
            String result =
                    activity.sessionHelper.subscribe(
                            activity.userPhone, activity.mobile);

            ObjectTypes objectTypes = new ObjectTypes();

            // Code 1 is the only value taken as success; for example, a reply with code 0 goes to
            // the else branch and shows added_friend_error.
            if (1 == objectTypes.parseUniResult(result).getCode()) {
                String message = activity.getString(R.string.added_friend_already);
                publishProgress(message);//publishProgress 会在另一个线程执行 onProgressUpdate 方法,故这里还不能使用 "showToast"
                return true;
            }else{
                publishProgress(activity.getString(R.string.added_friend_error));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, whether from the request or from parsing its reply, is reported with
            // the same server-connection message.
            String message = activity.getString(R.string.error_server_connection);
            publishProgress(message);
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return requestAddFriend();
    }

    //这个方法与 doInBackground 不在同一个线程, 可以传递进度信息, 这里传递 message
    @Override
    protected void onProgressUpdate(String... values) {
        // Only the first value is read; each publishProgress call in this task passes exactly one
        // string.
        String message=values[0];
        Util.showToast(activity,message);
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        activity.loading = true;
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Cleared whatever the outcome, so the add button accepts taps again; the result value is
        // not otherwise used here.
        activity.loading = false;
        super.onPostExecute(result);
    }
}
