/*
 * Loads the current phone's weight records off the UI thread. Back on the UI thread, it fills the
 * list adapter, or shows the empty hint when the result is null or empty.
 */
package com.bm.ui.weight;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class LoadWeightsTask extends AsyncTask {
	final WeightListActivity activity;
	LoadWeightsTask(WeightListActivity activity) {
		this.activity = activity;
	}
	@Override
	protected final Object doInBackground(Object[] params) {
		List weights = activity.dbHelper.getWeights(activity.phone);
		
		return weights;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		List weights = (List) result;
		
		if (weights != null && weights.size() > 0) {
			activity.emptyView.setVisibility(View.GONE);
			activity.adapter.setItems(weights);
			activity.adapter.notifyDataSetChanged();
		} else {
			// An empty result leaves any items already in the adapter in place.
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		
		super.onPostExecute(weights);
	}
}
