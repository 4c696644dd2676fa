/*
 * Lists doctor departments and opens the doctor list of the one tapped. loadData sets up the
 * adapter and empty view, then calls loadDepartments. loadDepartments runs on a background thread:
 * it fetches the department data from sessionHelper, parses it and passes the list to
 * showDepartments on the UI thread. A pull refresh repeats the same load.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.widget.AdapterView;

import com.bm.R;
import com.bm.adapter.DoctorDepartAdapter;
import com.bm.data.adapter.DoctorDepartTypeProvider;
import com.bm.data.entity.DoctorDepart;
import com.bm.ui.PullRefreshListActivity;
import com.bm.util.Util;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.apache.http.util.TextUtils;

@EActivity
public class DoctorDepartActivity extends PullRefreshListActivity<DoctorDepart> {

	private DoctorDepartAdapter departAdapter;
	
	@Override
	protected final void loadData() {
		departAdapter = new DoctorDepartAdapter(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(departAdapter);
		showEmptyTextById(R.string.doctors_empty);
		
		this.animateNext = true;
		// The empty message stays visible until a load returns at least one department.
		showEmptyView();
		loadDepartments();
	}
	
	@Override
	protected final void onItemClicked(AdapterView<?> parent, int position) {
		DoctorDepart depart = (DoctorDepart) departAdapter.getItem(position);
		Bundle bundle = new Bundle();
		Util.logObject(depart);
		bundle.putSerializable("depart", depart);
		// The chosen department goes to CrmDepartDoctorListActivity_ in the Bundle under the
		// "depart" key.
		openActivity(CrmDepartDoctorListActivity_.class, bundle);
	}
	
	@UiThread
	protected void showDepartments(List<DoctorDepart> departsList) {
		// Ends the pull animation first, on both the result path and the empty path.
		this.pullListView.onRefreshComplete();

		if (departsList != null && departsList.size() > 0) {
			departAdapter.setItems(departsList);
			departAdapter.notifyDataSetChanged();
			hideEmptyView();
			// Sizes the list to its children. Any exception from this is ignored, and the items
			// set above stay shown.
			try {
				Util.setListViewHeightByChildren(listView);
			} catch (Exception e) {}
		} else {
			showEmptyView();
		}
	}
	
	@Override
	protected final boolean onItemLongClicked(int position) {
		// Returning false leaves long presses unhandled.
		return false;
	}
	
	@Override
	protected final void requestRefresh() {
		loadDepartments();
	}
	
	@Override
	public final void onSecretGesture() {
		// Opens the first department's doctors, with its "depart" extra.
		if (departAdapter == null || departAdapter.getCount() == 0) {
			return;
		}
		onItemClicked(listView, 0);
	}
	
	@UiThread
	protected void prepareLoading(){
	}
	
	@Background
	protected void loadDepartments() {
		prepareLoading();

		String CContents = this.sessionHelper
				.getDoctorDeptDataCount();
		 List<DoctorDepart> Departs = null;

		// A null or empty response leaves Departs null, which showDepartments shows as the empty
		// view.
		if (!TextUtils.isEmpty(CContents)) {
			Departs = new DoctorDepartTypeProvider().parseList(CContents);
		}

		showDepartments(Departs);
	}
}
