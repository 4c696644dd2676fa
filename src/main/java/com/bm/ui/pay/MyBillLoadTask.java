/*
 * Loads the current user's recharge records off the main thread and shows them in the owning
 * MyBillActivity's pull-to-refresh list. doInBackground gets a response string through the
 * activity's sessionHelper for the user's mobile number and parses it into orders. onPostExecute
 * runs on the main thread: it ends the refresh, then fills and redraws the adapter or shows the
 * empty view.
 */
package com.bm.ui.pay;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bm.data.adapter.OrderTypes;
import com.bm.data.entity.OrderEntity;
import com.bm.util.Util;

import java.util.List;

final class MyBillLoadTask extends AsyncTask {
	final MyBillActivity activity;

	MyBillLoadTask(MyBillActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String response = activity.sessionHelper.getUserRecharge(activity.user
				.getUsermobile());
		// An empty or null response returns null, which onPostExecute handles like an empty list
		// and shows the empty view.
		if (TextUtils.isEmpty(response)) {
			return null;
		}

		OrderTypes parse = new OrderTypes();
		return parse.parseList(response);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<OrderEntity> orders = (List<OrderEntity>) result;
		activity.pullListView.onRefreshComplete();

		if ((orders != null) && orders.size() > 0) {
			activity.adapter.setItems(orders);
			activity.adapter.notifyDataSetChanged();
			activity.hideEmptyView();
		} else {
			activity.showEmptyView();
		}
		super.onPostExecute(orders);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... params) {
		String[] messages = (String[]) params;
		Util.showToast(activity, messages[0]);
		super.onProgressUpdate(messages);
	}
}
