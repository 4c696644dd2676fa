/*
 * Deletes a friend in the background, and the server is asked first. Only when the server's reply
 * parses as a success are the contact and its recent-contact entry removed from local storage. A
 * progress dialog is shown in onPreExecute and dismissed in onPostExecute. onPostExecute then
 * shows a toast and, on success, removes the selected row from the activity's friend adapter and
 * redraws the list.
 */
package com.bm.ui.chat;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bm.data.LocalDataManager;
import com.bm.data.adapter.PluginUserTypes;
import com.bm.data.entity.ContactInfo;
import com.bm.net.RemoteDataManager;
import com.bm.util.Util;

final class DeleteFriendTask extends AsyncTask {
	private ProgressDialog progressDialog;
	final FriendListAcitivity activity;

	DeleteFriendTask(FriendListAcitivity paramFriendListAcitivity) {
		super();
		activity = paramFriendListAcitivity;
	}

	/**
	 * Only the first contact is used, and null or empty input returns false with no network call.
	 * The remote call takes the activity's user mobile and the contact's username after
	 * Util.stripAfterAt. Any exception, whether from parsing the reply or from the local deletes,
	 * is printed and yields false.
	 */
	private Boolean deleteContact(ContactInfo... paramVarArgs) {
		boolean bool = false;
		if ((paramVarArgs != null) && (paramVarArgs.length != 0)) {
			ContactInfo localContactInfo = paramVarArgs[0];
			String str1 = Util.stripAfterAt(localContactInfo.getUsername());
			String username = activity.getUserMobile();
			String str3 = RemoteDataManager.listUnsubscribed(username, str1);
			try {
				bool = new PluginUserTypes().parseResultMessage(str3).isSuccess();
				if (bool) {
					LocalDataManager.deleteContactById(localContactInfo.getId());
					LocalDataManager.deleteRecentContact(localContactInfo.getId());
					return true;
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
		
		return false;
	}

	@Override
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return deleteContact((ContactInfo[]) paramArrayOfObject);
	}

	@Override
	protected final void onPostExecute(Object paramObject) {
		Boolean localBoolean = (Boolean) paramObject;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// This unboxes without a null check, which holds because deleteContact only ever returns
		// true or false.
		if (localBoolean.booleanValue() == true) {
			Util.showToast(activity, "删除成功");
			// Removes the row saved in selectedPosition.
			activity.friendAdapter.removeItem(activity.selectedPosition);
			activity.friendAdapter.notifyDataSetChanged();
		} else {
			Util.showToast(activity, "删除失败");
		}
		super.onPostExecute(localBoolean);
	}

	@Override
	protected final void onPreExecute() {
		// The dialog is stored in a field so onPostExecute, which runs later on the UI thread, can
		// dismiss it.
		ProgressDialog localProgressDialog = Util.showProgressDialogByRes(
				activity, 2131165464, new int[0]);
		progressDialog = localProgressDialog;
		super.onPreExecute();
	}
}// com.bm.ui.chat.DeleteFriendTask
