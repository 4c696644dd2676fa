/*
 * Sends a verification SMS for RetrieveSecondBaseActivity. onPreExecute resets the countdown,
 * clears pending handler callbacks and locks the next button. doInBackground creates a code,
 * stores it on the activity and sends it to the phone through dataHelper.sendSms. onPostExecute
 * re-enables the button after a failed send, or starts a CountdownRunnable one second later after
 * a successful one.
 */
package com.bm.ui.longin;

import android.os.AsyncTask;

import com.bm.R;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

/**
 * <p>
 * Title: RequestTask
 * </p>
 * <p>
 * Description: 获取验证码
 * </p>
 */
final class RequestTask extends AsyncTask {
	final RetrieveSecondBaseActivity activity;

	RequestTask(RetrieveSecondBaseActivity activity) {
		super();
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] arrayOfObject) {
		// 调数据接口
		activity.code = MiscUtils.createVerifyCode();
		String code = activity.dataHelper
				.sendSms(activity.phone, activity.code);
		return code;
	}

	protected final void onPostExecute(Object arrayOfObject) {
		String result = (String) arrayOfObject;
		// The label changes to resend whatever the result.
		activity.nextButton.setText(R.string.resend_verify_code);
		activity.header.setProcessing(false);
		// sendSms returns null when the code was not sent: no countdown, and the button stays usable.
		if (result == null) {
			activity.nextButton.setEnabled(true);
			Util.showToastByRes(activity, R.string.send_verify_code_fail);
		} else {
			RetrieveSecondBaseActivity.handler.postDelayed(new CountdownRunnable(activity), 1000L);
			Util.showToastByRes(activity, R.string.send_sms_success);
		}
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		activity.countdown = 0;
		activity.nextButton.setEnabled(false);
		activity.nextButton.setText(R.string.sending_verify_code);
		activity.countdownText.setText("");
		// Removes every pending callback, so a countdown from an earlier send stops before a new
		// one starts.
		RetrieveSecondBaseActivity.handler.removeCallbacksAndMessages(null);
		activity.header.setProcessing(true);
		super.onPreExecute();
	}
}
