/*
 * Runs the card-binding request for BaseBindCardActivity off the main thread. onPreExecute marks
 * the header busy and shows a progress dialog. doInBackground asks the server about the entered
 * number, and onProgressUpdate turns each published message into a toast. onPostExecute clears the
 * busy state; on success it stores the number on the current user and closes the screen with
 * RESULT_OK.
 */
package com.bm.ui.account;

import android.os.AsyncTask;

import com.bm.R;
import com.bm.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

final class BindCardTask extends AsyncTask<Void, String, Boolean> {
    final BaseBindCardActivity activity;

    BindCardTask(BaseBindCardActivity activity) {
        this.activity = activity;
    }

    private Boolean bindCard() {
        // Uses the activity's cardNumber field, which onClick set just before this task started.
        String cardInfo = activity.sessionHelper.isCardExist(activity.getCurrentUser().getUsermobile(), activity.cardNumber);
        int result;
        try {
            result = new JSONObject(cardInfo).getInt("result");
            // Only a result of -2 counts as success. Any other value shows the exists-or-missing
            // message. A reply that cannot be parsed, or that lacks "result", returns false with
            // no toast.
            if (-2 == result) {
                publishProgress(activity.getString(R.string.txt_bindSuccessful));
                activity.bindCardInBackground();
                return true;
            } else {
                publishProgress(activity.getString(R.string.err_existOrNoCard));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        return bindCard();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        activity.header.setProcessing(false);
        if (null != activity.progressDialog)
            activity.progressDialog.dismiss();

        if (result) {
            // Written before returnSuccess so the number is already on the user object when the
            // screen closes.
            activity.getCurrentUser().setCardNum(activity.cardNumber);
            activity.returnSuccess();
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        activity.header.setProcessing(true);
        // Dismissed before the reference is replaced, so a dialog from an earlier run does not
        // stay on screen.
        if (null != activity.progressDialog)
            activity.progressDialog.dismiss();
        activity.progressDialog = Util.showProgressDialogByRes(activity, R.string.txt_submitCard, new int[0]);
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(String... values) {
        Util.showToast(activity, values[0]);
        super.onProgressUpdate(values);
    }
}
