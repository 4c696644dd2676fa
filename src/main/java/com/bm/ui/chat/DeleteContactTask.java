/*
 * Deletes one contact on the server and then locally, showing a progress dialog meanwhile.
 * onPreExecute opens the dialog. doInBackground asks the session helper to unsubscribe the
 * contact's username for the current user; when the reply code is 1, it removes the contact and
 * its recent-contact entry from the data store. onPostExecute closes the dialog, toasts the
 * outcome, and on success removes the row at activity.selectedPosition from doctorAdapter.
 */
package com.bm.ui.chat;

import com.bm.R;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bm.data.adapter.ObjectTypes;
import com.bm.data.entity.ContactInfo;
import com.bm.util.Util;

final class DeleteContactTask extends AsyncTask<ContactInfo, String, Boolean> {

    final DoctorListActivity activity;

    DeleteContactTask(DoctorListActivity activity) {
        this.activity=activity;
    }

    private ProgressDialog progressDialog;

    private Boolean deleteContact(ContactInfo... contacts) {
        // A null or empty argument returns false without any request; only the first contact is
        // used.
        if (contacts == null || contacts.length == 0) {
            return false;
        }

        ContactInfo contact = contacts[0];

        String id = contact.getUsername();
        String result;
        result = activity.sessionHelper.listUnsubscribed(
                activity.getUserMobile(), id);

        try {
            ObjectTypes objectTypes = new ObjectTypes();

            // Local rows are deleted only after the server reports code 1. Any other code, or an
            // exception while parsing or deleting, returns false.
            if (1 == objectTypes.parseUniResult(result).getCode()) {
                activity.dataStore.deleteContactById(contact.getId());

                activity.dataStore.deleteRecentContact(contact.getId());//同时删除最近联系人
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(ContactInfo... params) {
        return deleteContact(params);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = Util
                .showProgressDialogByRes(activity,
                        R.string.delete_contact_activity_deleting_info);
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (result) {
            activity.showToast(R.string.delete_contact_activity_has_deleted_info);
            //刷新列表
            activity.doctorAdapter.removeItem(activity.selectedPosition);
            activity.doctorAdapter.notifyDataSetChanged();
        } else {
            activity.showToast(R.string.delete_contact_activity_not_deleted_info);
        }
        super.onPostExecute(result);
    }
}
