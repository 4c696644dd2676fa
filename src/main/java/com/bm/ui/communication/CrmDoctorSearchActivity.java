/*
 * Searches doctors by keyword and lists the results, and tapping a row opens that doctor's
 * details. search and a pull from the start both reset pageIndex to 0 and call loadDoctors.
 * loadDoctors runs on a background thread: it shows the loading indicator, fetches one page of
 * pageSize results from sessionHelper, parses it and passes the list to showDoctors on the UI
 * thread. searchKeyword and pageIndex are shared across these steps, so showDoctors reads
 * pageIndex to decide whether to replace or append.
 */
package com.bm.ui.communication;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.bm.R;
import com.bm.adapter.DoctorAdapter2;
import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.data.entity.Doctor;
import com.bm.ui.chat.DoctorDetailActivity_;
import com.bm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.acty_crm_search_doctor)
public class CrmDoctorSearchActivity extends PullRefreshSearchActivity implements AdapterView.OnItemClickListener {

	private String searchKeyword;
	/**
	 * Zero-based page passed to searchDoctor. At 0, showDoctors replaces the adapter's items
	 * instead of appending.
	 */
	private int pageIndex = 0;
	private int pageSize = 10;
	private DoctorAdapter2 doctorAdapter;
	private ProgressBar progressBar;

	
	@Override
	protected final void loadData() {
		header.setHeaderTitle(R.string.communication);
		header.setBackOnClickLinstener(this);
		
		progressBar = new ProgressBar(this);
		
		clearEmptyMessage();
		// Clears the placeholder and hides the empty view before any search has run.
		this.emptyViewPending = false;
		hideEmptyView();
		// Pull gestures are disabled, so results come from the search button.
		refreshListView.setMode(Mode.DISABLED);
		ColorStateList csl = new ColorStateList(new int[][] {
				new int[] {},
				new int[] { android.R.attr.state_pressed, android.R.attr.state_focused } },
				new int[] { Color.WHITE, Color.argb(200, 255, 255, 255) });
		searchButton.setTextColor(csl);
		listView.setOnItemClickListener(this);

		// Replaces the adapter set up by the base class, so results go into doctorAdapter.
		doctorAdapter = new DoctorAdapter2(this);
		listView.setAdapter(doctorAdapter);
	}
	
	@Override
	protected final void onRefreshRequested(Mode mode) {
		// A refresh with no keyword must still end the pull animation before the toast asks for
		// input.
		if (TextUtils.isEmpty(searchKeyword)) {
			refreshListView.onRefreshComplete();
			showToast(R.string.serach_doctor_input_condition);
		} else {
			switch (mode) {
			case PULL_FROM_START:
				pageIndex = 0;
				loadDoctors();
				break;
			case PULL_FROM_END:
				// A pull from the end fetches nothing and only ends the refresh after the base
				// class's delay.
				completeRefreshDelayed();
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected final void search(String searchText) {
		// The keyword is stored even when empty, so a later refresh checks the current value.
		searchKeyword = searchText;
		if (TextUtils.isEmpty(searchKeyword)) {
			showToast(R.string.serach_doctor_input_condition);
		}else{
			pageIndex = 0;
			loadDoctors();
		}
	}
	
	
	@UiThread
	protected void showDoctors(List<Doctor> doctors) {
		refreshListView.onRefreshComplete();
		if (doctors != null && doctors.size() > 0) {
			hideEmptyView();
			// Page 0 replaces the list and later pages append, so page 2 adds its up to 10 doctors
			// after the earlier ones.
			if(pageIndex == 0){
				doctorAdapter.setItems(doctors);
			}else{
				doctorAdapter.addItems(doctors);
			}
			doctorAdapter.notifyDataSetChanged();
		}else{
			showEmptyView();
			if(pageIndex > 0){
				pageIndex --;
			}else{
				doctorAdapter.setItems(new ArrayList<Doctor>());
			}
		}
		// Reverses the swap made in showLoadingIndicator.
		Util.replaceView(progressBar, searchButton, false);
	}
	
	@Background
	protected void loadDoctors() {
		// Posted to the UI thread, because this method runs in the background.
		showLoadingIndicator();
		String CContents = sessionHelper.searchDoctor(searchKeyword, pageIndex, pageSize);
		List<Doctor> doctors = null;
		// A null or empty response skips parsing and leaves doctors null, which showDoctors treats
		// as no results.
		if (!TextUtils.isEmpty(CContents)) {
			doctors = new DoctorTypeProvider().parseList(CContents);
		}
		showDoctors(doctors);
	}
	@UiThread
	protected void showLoadingIndicator() {
		Util.replaceView(searchButton, progressBar, true);
	}
	
	@Override
	protected final String getHeaderTitle() {
		return getString(R.string.communication);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts header rows to get the adapter index, so position 3 with one header is item 2.
		int pos = position - listView.getHeaderViewsCount();
		if(pos < listView.getAdapter().getCount()){
			Doctor doctor = (Doctor) doctorAdapter.getItem(pos);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data_doctor", doctor);
			openActivity(DoctorDetailActivity_.class, bundle);
		}
		
	}
}
