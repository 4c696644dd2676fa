/*
 * Submits a phone booking for PhoneBookingActivity on a background thread and opens the order
 * detail screen on success. onPreExecute disables the submit button, then doInBackground calls
 * submitBooking. submitBooking reads the activity's fields and views, sends the order and parses
 * the JSON reply, posting toast text through publishProgress. onPostExecute re-enables the button
 * and finishes the activity if the booking succeeded.
 */
package com.bm.ui.pay;

import android.os.AsyncTask;
import android.os.Bundle;

import com.bm.R;
import com.bm.data.adapter.OrderTypes;
import com.bm.data.entity.OrderEntity;
import com.bm.ui.account.OrderDetailAcitivity_;
import com.bm.util.DateUtils2;
import com.bm.util.Util;

import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONObject;

final class PhoneBookingTask extends AsyncTask {

	final PhoneBookingActivity activity;
	
	PhoneBookingTask(PhoneBookingActivity activity) {
		super();
		this.activity = activity;
	}

	private Boolean submitBooking() {
		String mSystemTime = DateUtils2.formatDateTime(new Date());

		String code = activity.codeEdit.getText().toString().trim();
		try {
			// The price label's displayed text is URL-encoded as UTF-8 and sent as a separate
			// argument beside the raw price.
			String number = URLEncoder.encode(
					activity.priceText.getText().toString(), "UTF-8");

			String score = activity.sessionHelper.addUserOrder(
					activity.doctor.getMobilephone(), activity.getUserMobile(),
					PhoneBookingActivity.generateOrderNumber(), activity.price,
					number, activity.mobile, code, activity.timepart.getDoctortimepart());

			if (Util.isBlankOrNullString(score)) {
				publishProgress(new String[] { activity.getString(R.string.err_connect_server) });
				return false;
			}

			JSONObject object = new JSONObject(score);
			int result = object.getInt("result");
			// Any positive "result" counts as success; zero or a negative value shows the failure
			// toast and returns false. A missing "result" throws and ends in the connection-error
			// toast.
			if (result > 0) {
				publishProgress(new String[] { "电话预约成功" });

				// Concatenating with "" turns "data" into a string whether the JSON holds an
				// object or a string, before it is parsed.
				String data = "" + object.get("data");
				OrderTypes parse = new OrderTypes();
				final OrderEntity order = parse.parseObject(data, true);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", order);
				bundle.putString("status_text", "");
				// The detail screen is opened here, before onPostExecute finishes the booking
				// activity.
				activity.openActivity(OrderDetailAcitivity_.class, bundle);
				return true;
			} else {
				publishProgress(new String[] { "电话预约失败" });
			}
		} catch (Exception e) {
			publishProgress(new String[] { activity.getString(R.string.err_connect_server) });
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return submitBooking();
	}

	@Override
	protected final void onPostExecute(Object resultObject) {
		Boolean result = (Boolean) resultObject;

		activity.submitButton.setEnabled(true);
		if (result) {
			activity.finish();
		}

		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		activity.submitButton.setEnabled(false);

		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... params) {
		String[] messages = (String[]) params;
		Util.showToast(activity, messages[0]);
		super.onProgressUpdate(messages);
	}
}
