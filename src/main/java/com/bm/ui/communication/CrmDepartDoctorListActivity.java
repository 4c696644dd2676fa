/*
 * Lists the doctors of the department passed as the "depart" extra and opens a doctor's detail on
 * tap. loadData allows pulls in both directions, sets the adapter and empty message, then calls
 * loadDoctors. loadDoctors fetches JSON by department ID on a background thread and hands the
 * parsed list to showDoctors on the UI thread. A pull from the top resets pageIndex to 0 and
 * reloads; a pull from the bottom only completes the refresh after a delay. search does nothing.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bm.R;
import com.bm.adapter.DoctorAdapter2;
import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.data.entity.Doctor;
import com.bm.data.entity.DoctorDepart;
import com.bm.ui.chat.DoctorDetailActivity_;
import com.bm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.doctor_list_pullrefresh)
public class CrmDepartDoctorListActivity extends PullRefreshSearchActivity
		implements AdapterView.OnItemClickListener {

	@ViewById
	protected View emptyView;

	private DoctorDepart depart;

	private DoctorAdapter2 doctorAdapter;

	/**
	 * At 0 the next result replaces the adapter's rows; above 0 the rows are appended. A top pull
	 * sets it to 0, and showDoctors lowers it after an empty result.
	 */
	private int pageIndex = 0;

	private int pageSize = 10;

	@Override
	protected final void loadData() {

		refreshListView.setMode(Mode.BOTH);

		depart = (DoctorDepart) getIntent().getSerializableExtra("depart");
		Util.logObject(depart);

		doctorAdapter = new DoctorAdapter2(this);
		listView.setAdapter(doctorAdapter);
		listView.setOnItemClickListener(this);
		emptyView.setVisibility(View.GONE);
		showEmptyMessage(R.string.err_no_doctor);
		emptyViewPending = true;
		showEmptyView();

		loadDoctors();
	}

	@Override
	protected final void onRefreshRequested(Mode mode) {

		switch (mode) {

		case PULL_FROM_START:
			pageIndex = 0;
			loadDoctors();
			break;

		case PULL_FROM_END:
			completeRefreshDelayed();
			break;

		default:
			break;
		}
	}

	@Override
	protected final void search(String query) {
	}

	@UiThread
	protected void showDoctors(List<Doctor> doctors) {

		refreshListView.onRefreshComplete();

		if (doctors != null && doctors.size() > 0) {

			if (pageIndex == 0)
				doctorAdapter.setItems(doctors);
			else
				doctorAdapter.addItems(doctors);

			doctorAdapter.notifyDataSetChanged();
			hideEmptyView();

		} else {
			// An empty or failed result rolls pageIndex back by one, so 2 becomes 1; at 0 it stays
			// 0.
			showEmptyView();
			if (pageIndex > 0)
				pageIndex--;
		}
	}

	@Background
	protected void loadDoctors() {

		onLoadStart();

		String json = sessionHelper.getDoctorByDept(depart.getId());

		List<Doctor> doctors = null;
		if (!TextUtils.isEmpty(json)) {
			DoctorTypeProvider provider = new DoctorTypeProvider();
			doctors = provider.parseList(json);
		}

		showDoctors(doctors);
	}

	@UiThread
	protected void onLoadStart() {
	}

	@Override
	protected final String getHeaderTitle() {
		return getString(R.string.activity_doctor_list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions count header rows, so the header count is subtracted before indexing the
		// adapter; with one header, position 3 maps to item 2.
		position = position - listView.getHeaderViewsCount();

		if (position < listView.getAdapter().getCount()) {

			Doctor item = (Doctor) doctorAdapter.getItem(position);

			Bundle args = new Bundle();
			args.putSerializable("data_doctor", item);
			openActivity(DoctorDetailActivity_.class, args);
		}
	}
}
