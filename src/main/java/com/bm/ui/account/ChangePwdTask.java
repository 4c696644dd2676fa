/*
 * Sends a password change for BaseChangePwdActivity off the main thread and reports the outcome as
 * toasts. Before the request, the old dialog is dismissed, a new one is shown and the header is
 * marked busy. The worker posts the old and new passwords with the user's mobile and maps the
 * returned code to a message. On success, the main thread updates the stored password and closes
 * the screen.
 */
package com.bm.ui.account;

import android.os.AsyncTask;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.adapter.ObjectTypes;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ChangePwdTask extends AsyncTask<Void, String, Boolean> {
    final BaseChangePwdActivity activity;

    ChangePwdTask(BaseChangePwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Code 1 returns true. Code -1, every other code, and any exception while sending or parsing
     * publish an error message and return false.
     */
    private Boolean updatePassword() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("oldpassword", activity.oldPasswordText));
        pairs.add(new BasicNameValuePair("password", activity.newPasswordText));
        // Depends on the activity's initViews having set userInfo.
        pairs.add(new BasicNameValuePair("usermobile", activity.userInfo.getUsermobile()));

        String resultString = activity.sessionHelper.updatePassword(pairs);
        try {
            int result = new ObjectTypes().parseUniResult(resultString).getCode();
            switch (result) {
                case 1:
                    publishProgress(activity.getString(R.string.txt_updatePasswordSuccess));
                    return true;
                case -1:
                    publishProgress(activity.getString(R.string.err_oldPasswordIncorrect));
                    break;
                default:
                    publishProgress(activity.getString(R.string.error_updatePassword));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            publishProgress(activity.getString(R.string.error_updatePassword));
        }
        return false;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        return updatePassword();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        if (null != activity.progressDialog) activity.progressDialog.dismiss();
        activity.header.setProcessing(false);
        if (result) {
            activity.getApplication();
            // Both the in-memory user and the application's saved password get the new value
            // before the screen closes. On failure the screen stays open for another try.
            BaseApplication.getUserInfo().setPassword(activity.newPasswordText);
            ((BaseApplication) activity.getApplication()).savePassword(activity.newPasswordText);
            activity.finish();
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        // Dismissed before the reference is replaced, so a dialog from an earlier run does not
        // stay on screen.
        if (null != activity.progressDialog) activity.progressDialog.dismiss();
        activity.progressDialog = Util.showProgressDialogByRes(activity, R.string.txt_updatePassword, new int[0]);
        activity.header.setProcessing(true);
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(String... values) {
		activity.showToast(values[0]);
		super.onProgressUpdate(values);
	}
}
