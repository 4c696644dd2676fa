/*
 * Saves the area chosen in AreaSelectActivity to the server without blocking the main thread.
 * onPreExecute shows a progress dialog, marks the header busy and captures the text in areaText.
 * doInBackground sends that text with the user's mobile number. onPostExecute closes the dialog
 * and, only on success, stores the area in the user info and hands it back to the caller as the
 * "area" extra with RESULT_OK.
 */
package com.bm.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.bm.BaseApplication;
import com.bm.data.entity.UserInfo;
import com.bm.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

final class AreaSaveTask extends AsyncTask {
    final AreaSelectActivity activity;
    private String newArea;

    AreaSaveTask(AreaSelectActivity areaselectactivity)
    {
        activity = areaselectactivity;
    }

    private Boolean saveArea()
    {
        activity.getApplication();
        UserInfo ui = BaseApplication.getUserInfo();
        Boolean success = Boolean.valueOf(false);
		try {
			String jsonStr = activity.sessionHelper.updateArea(ui.getUsermobile(), newArea);
			JSONObject result = new JSONObject(jsonStr);
			// The save counts only when the reply's num field is exactly 1. Any other value
			// returns false with no toast. A reply that is not valid JSON, or that lacks num,
			// publishes the failure toast instead.
			if(1 == result.getInt("num"))
			{
				success = Boolean.valueOf(true);
				publishProgress(new String[]{"修改成功"});
			}
		} catch (JSONException e) {
			e.printStackTrace();
	        publishProgress(new String[]{"修改失败"});

		}
        return success;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return saveArea();
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        if(activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
        }
        activity.header.setProcessing(false);
        // On failure the activity stays open with its current selection, so the user can press the
        // button again.
        if(boolean1.booleanValue())
        {
            activity.getApplication();
            BaseApplication.getUserInfo().setArea(newArea);
            Intent intent = new Intent();
            intent.putExtra("area", newArea);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        super.onPostExecute(boolean1);
    }

    protected final void onPreExecute()
    {
        activity.progressDialog = Util.showProgressDialog(activity, "提交中,请稍候...", new int[0]);
        // newArea is read here on the main thread, so both the request and onPostExecute use the
        // text shown when saving began.
        newArea = activity.areaText.getText().toString();
        activity.header.setProcessing(true);
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        String s = (String) aobj[0];
        Util.showToast(activity,s);
        super.onProgressUpdate(s);
    }

}
