/*
 * Shows a pull-to-refresh list of recommended doctors and opens a detail screen for the tapped
 * one. loadData sets up the adapter and the empty view, then calls loadDoctors. loadDoctors
 * fetches from sessionHelper off the UI thread, parses the result with DoctorTypeProvider and
 * hands the list to updateDoctorList on the UI thread. updateDoctorList ends the refresh animation
 * and either fills the adapter or shows the empty view. A pull gesture goes through requestRefresh
 * to the same loadDoctors.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.widget.AdapterView;

import com.bm.adapter.DoctorAdapter;
import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.data.entity.Doctor;
import com.bm.ui.PullRefreshListActivity;
import com.bm.ui.chat.DoctorDetailActivity_;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.apache.http.util.TextUtils;

@EActivity
public class DoctorListActivity3 extends PullRefreshListActivity<Doctor>{

	private DoctorAdapter adapter;
	
	@Override
    protected final void requestRefresh()
    {
		loadDoctors();
    }
	
	@UiThread
	protected void showLoading() {
		
	}
	
	@Background
	protected void loadDoctors() {
		showLoading();
		String result = sessionHelper.getRecommendDoctor();
		List<Doctor> data = null;
		// An empty response leaves data null, which updateDoctorList treats the same as an empty
		// list.
		if(!TextUtils.isEmpty(result)) {
			data = new DoctorTypeProvider().parseList(result);
		}
		updateDoctorList(data);
	}
	
	@UiThread
	protected void updateDoctorList(final List<Doctor> list) {
		pullListView.onRefreshComplete();
		// When a refresh returns nothing, the adapter keeps its earlier items and only the empty
		// view is shown.
		if(list != null && list.size() > 0) {
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
			hideEmptyView();
		}else {
			showEmptyView();
		}
	}

	@Override
	protected final void onItemClicked(AdapterView<?> parent, int position) {
		Doctor item = (Doctor) adapter.getItem(position);
		Bundle bd = new Bundle();
		bd.putSerializable("data_doctor", item);
		openActivity(DoctorDetailActivity_.class, new Bundle[]{bd});
	}

	@Override
	protected final boolean onItemLongClicked(int position) {
		return false;
	}

	@Override
	protected final void loadData() {
		listView.setOnItemClickListener(this);
		// The adapter must exist before loadDoctors is called, because updateDoctorList uses this
		// field.
		adapter = new DoctorAdapter(this);
		listView.setAdapter(adapter);
		showEmptyTextById(2131165302);
		animateNext = true;
		showEmptyView();
		loadDoctors();
	}
}
