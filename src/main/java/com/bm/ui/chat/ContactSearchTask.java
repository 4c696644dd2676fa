/*
 * Looks up contacts that match the activity's keyword off the UI thread. Back on the UI thread, it
 * either shows a not-found toast or loads the matches into the activity's result adapter and
 * redraws the list.
 */
package com.bm.ui.chat;

import android.os.AsyncTask;

import com.bm.util.Logger;

import java.util.List;

final class ContactSearchTask extends AsyncTask {
    final ContactResultAcitivity activity;

    ContactSearchTask(ContactResultAcitivity contactresultacitivity) {
        super();
        activity = contactresultacitivity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Logger.logToLogcat("搜索关键字:" + activity.keyword);
        return activity.contactRepository.getContactsByPhone(activity.keyword);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List contacts = (List) result;
        // Null and empty results both take the toast path, so the adapter keeps whatever items it
        // showed before.
        if (null == contacts || contacts.size() == 0) {
            activity.showToast("找不到相关的联系人");
        } else {
            activity.resultAdapter.setItems(contacts);
            activity.resultAdapter.notifyDataSetChanged();
            super.onPostExecute(contacts);
        }
    }

}
