/*
 * Background task behind ForgetPasswordActivity's reset. It sends the activity's phone and
 * password to sessionHelper.upgradePassword, shows a toast message through publishProgress, and
 * returns whether the reset succeeded. onPreExecute sets the header's processing flag and
 * onPostExecute clears it; the activity checks that flag so it doesn't start a second task. On
 * success it clears the saved password and then opens the login screen.
 */
package com.bm.ui.longin;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bm.R;
import com.bm.data.adapter.ObjectTypes;

/**
 * <p>
 * Title: PasswordCheckTask
 * </p>
 * <p>
 * Description: 重置密码
 * </p>
 */
final class PasswordCheckTask extends AsyncTask {
	final ForgetPasswordActivity activity;

	PasswordCheckTask(ForgetPasswordActivity activity2) {
		super();
		this.activity = activity2;
	}

	protected final Object doInBackground(Object[] arrayOfObject) {
		String result = this.activity.sessionHelper.upgradePassword(
				this.activity.phone, this.activity.password);
		Boolean success = false;
		// An empty reply, or one containing the network-error text, shows the login_failed string
		// and counts as failure.
		if (TextUtils.isEmpty(result) || result.contains("网络错误")) {
			publishProgress(new String[] { this.activity.getString(R.string.login_failed) });
		} else {
			ObjectTypes ot = new ObjectTypes();

			// A parsed code of 0 shows reg_phone_exist and counts as failure; any other code
			// counts as success.
			if (ot.parseUniResult(result).getCode() == 0) {
				publishProgress(new String[] { this.activity.getString(R.string.reg_phone_exist) });
			} else {
				success = true;
				publishProgress(new String[] { this.activity.getString(R.string.reset_password_success) });
			}
		}
		return (Object) success;
	}

	protected final void onPostExecute(Object arrayOfObject) {
		Boolean result = (Boolean) arrayOfObject;
		// Cleared whatever the outcome, so the header's right button works again after any reply.
		this.activity.header.setProcessing(false);
		if (result) {	
			//清除保存密码值
			this.activity.clearSavedPassword();
			this.activity.openLoginForReset();
		}
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		this.activity.header.setProcessing(true);
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] arrayOfObject) {
		// doInBackground always publishes a String[], so this cast holds; only a non-empty first
		// entry is shown.
		String[] messages = (String[]) arrayOfObject;
		String msg = null;
		if (messages != null && messages.length > 0) {
			msg = messages[0];
		}

		if (!TextUtils.isEmpty(msg)) {
			this.activity.showToast(msg);
		}
		super.onProgressUpdate(messages);
	}
}
