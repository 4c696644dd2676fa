/*
 * Lists the hospitals of an area passed in as the "data" extra and opens HospitalInfoActivity_ for
 * the tapped one. init connects the list to a HasNameAdapter, reads the AreaEntity and calls
 * loadHospitals when Util.checkNetwork passes. loadHospitals runs off the UI thread: it fetches by
 * area ID from sessionHelper, parses the result with HospitalEntityTypes and posts the list to
 * updateList. Progress-bar changes and toasts go through @UiThread methods because the background
 * method calls them.
 */
package com.bm.ui.communication;

import com.bm.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bm.adapter.HasNameAdapter;
import com.bm.data.adapter.HospitalEntityTypes;
import com.bm.data.entity.AreaEntity;
import com.bm.data.entity.HospitalEntity;
import com.bm.ui.BaseActivity;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hospital_list)
public class HospitalByAreaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	@ViewById
	protected ProgressBar progressBar;
	@ViewById
	protected ListView hospitalList;
	
	private HasNameAdapter adapter;
	private AreaEntity area;
	
	@AfterViews
	protected final void init() {
		header.setHeaderTitle("公共医院账号");
		header.setBackOnClickLinstener(this);
		hideOverlay();
		
		hospitalList.setOnItemClickListener(this);
		
		adapter = new HasNameAdapter(this);
		hospitalList.setAdapter(adapter);
		
		Bundle bd = getIntent().getExtras();
		if(bd != null && bd.containsKey("data")) {
			area = (AreaEntity) bd.getSerializable("data");
		}
		
		if(Util.checkNetwork(this)) {
			loadHospitals();
		}
	}
	
	@Override
	@UiThread
	protected void setViewVisibility(View v, int visibility) {
		if(v != null) {
			v.setVisibility(visibility);
		}
	}
	
	@UiThread
	protected void updateList(final ListView listview, final Object result) {
		// The adapter is read back from the list view rather than from the field, so the list
		// passed in decides which adapter is updated.
		final HasNameAdapter adapter = (HasNameAdapter) listview.getAdapter();
		final List<HospitalEntity> neusList = (List<HospitalEntity>)result;
		adapter.setItems(neusList);
		adapter.notifyDataSetChanged();
	}
	
	@UiThread
	protected void showToastOnUiThread(final String message) {
		Util.showToast(HospitalByAreaActivity.this, message);
	}

	@Background
	protected void loadHospitals() {
		setViewVisibility(progressBar, View.VISIBLE);
		// With no area extra, nothing is fetched.
		if(area != null) {
			String retrunV = sessionHelper.getCityHospitalData(area.getID());
			
			// An empty response shows a toast and leaves the list unchanged.
			if(TextUtils.isEmpty(retrunV)) {
				showToastOnUiThread("获取地区列表失败");
			}else {
				 ArrayList<HospitalEntity> list;
				 try {
					list = new HospitalEntityTypes().parseList(retrunV);
					if(list != null) {
						updateList(hospitalList, list);
					}
				} catch (Exception e) {
					// Parse errors are printed and swallowed, and the progress bar is still hidden
					// afterwards.
					e.printStackTrace();
				}
			}
			setViewVisibility(progressBar, View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is taken from the clicked list's own adapter, so position indexes the hospitals
		// directly.
		final HospitalEntity entity = (HospitalEntity) parent.getAdapter().getItem(position);
		
		Bundle b = new Bundle();
		b.putSerializable("data", entity);
		openActivity(HospitalInfoActivity_.class, b);
	}

}
