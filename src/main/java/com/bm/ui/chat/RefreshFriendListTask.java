/*
 * Pull-to-refresh worker for FriendListAcitivity. It sets refreshing, syncs friend contacts
 * through the session helper in the background and, if the sync did not throw, reloads stored
 * friends and notifies friendAdapter. In both cases it then ends the pull-to-refresh animation and
 * clears refreshing.
 */
package com.bm.ui.chat;

import android.os.AsyncTask;

import com.bm.util.Logger;

final class RefreshFriendListTask extends AsyncTask<Object, String, Boolean> {

    final FriendListAcitivity activity;

    RefreshFriendListTask(FriendListAcitivity activity) {
        this.activity = activity;
    }


    private Boolean refreshFriends() {
        Logger.logToLogcat("开始刷新");
        try {
            // Any exception from the sync yields false, leaving the current list as shown.
            activity.sessionHelper.syncFriendContacts();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return refreshFriends();
    }

    @Override
    protected void onPreExecute() {
        activity.refreshing = true;
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {//加载联系人从本地数据库
            FriendListAcitivity.loadStoredFriends(activity);
            activity.friendAdapter.notifyDataSetChanged();
        }

        // Runs after success and failure alike, so the pull indicator stops either way.
        activity.pullListView.onRefreshComplete();
        activity.refreshing = false;
        super.onPostExecute(result);
    }
}
