/*
 * Pull-to-refresh worker for DoctorListActivity. It sets refreshing while it runs and syncs doctor
 * contacts through the session helper in the background. It reloads the list from the local store
 * only if the sync did not throw. In both cases onPostExecute ends the pull-to-refresh animation
 * and clears refreshing.
 */
package com.bm.ui.chat;

import android.os.AsyncTask;

import com.bm.util.Logger;

final class RefreshDoctorListTask extends AsyncTask<Object, Object, Boolean> {

    final DoctorListActivity activity;

    RefreshDoctorListTask(DoctorListActivity activity) {
        this.activity = activity;
    }

    private Boolean refreshDoctors() {
        Logger.logToLogcat("开始刷新");
        try {
            // Any exception from the sync yields false, and the list is then not reloaded.
            activity.sessionHelper.syncDoctorContacts();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return refreshDoctors();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            activity.loadDoctors();//加载联系人从本地数据库
        }
        // Runs after success and failure alike, so the pull indicator stops either way.
        activity.pullListView.onRefreshComplete();
        activity.refreshing = false;
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        activity.refreshing = true;
        super.onPreExecute();
    }
}
