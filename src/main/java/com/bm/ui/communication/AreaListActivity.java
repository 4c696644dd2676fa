/*
 * Shows the child areas of an area passed under the "data" extra and opens the hospital list for
 * the tapped one. init wires the header and list, reads the parent area, and starts loadAreas only
 * when Util.checkNetwork passes. loadAreas runs on a background thread: it fetches JSON by the
 * parent's ID, parses it, and hands the list to fillAreas on the UI thread. The progress bar is
 * shown and hidden around that work. A tapped row's AreaEntity is forwarded under the same "data"
 * key.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bm.R;
import com.bm.adapter.HasNameAdapter;
import com.bm.data.adapter.AreaEntityTypeProvider;
import com.bm.data.entity.AreaEntity;
import com.bm.ui.BaseActivity;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_area_list)
public class AreaListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	@ViewById(R.id.area_list)
	protected ListView areaList;

	@ViewById
	protected ProgressBar progressBar;

	private HasNameAdapter adapter;

	private AreaEntity parentArea;

	@AfterViews
	protected final void init() {

		header.setHeaderTitle("地区");
		header.setBackOnClickLinstener(this);
		header.hideRightButton();

		areaList.setOnItemClickListener(this);

		adapter = new HasNameAdapter(this);
		areaList.setAdapter(adapter);

		// Without a "data" extra, parentArea stays null and loadAreas fetches nothing.
		Bundle args = getIntent().getExtras();
		if (args != null && args.containsKey("data")) {
			parentArea = (AreaEntity) args.getSerializable("data");
		}

		if (Util.checkNetwork(this))
			loadAreas();
	}

	@Override
	@UiThread
	protected void setViewVisibility(final View view, final int visibility) {

		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	@UiThread
	protected void fillAreas(ListView listView, Object data) {

		// Reads the adapter back from the given list rather than the field, so the list must hold
		// the HasNameAdapter set in init.
		HasNameAdapter adapter = (HasNameAdapter) listView.getAdapter();
		adapter.setItems((List) data);
		adapter.notifyDataSetChanged();

	}

	@UiThread
	protected void showToastOnUiThread(String text) {

		Util.showToast(this, text);
	}

	@Background
	protected void loadAreas() {

		setViewVisibility(progressBar, View.VISIBLE);

		if (parentArea != null) {

			String json = sessionHelper.getSubData(parentArea.getID());

			// A null or empty response gives a failure toast, and the progress bar is hidden on
			// both branches.
			if (TextUtils.isEmpty(json)) {
				showToastOnUiThread("获取地区列表失败");
				setViewVisibility(progressBar, View.GONE);
			} else {
				try {

					ArrayList<AreaEntity> areas = new AreaEntityTypeProvider()
							.parseList(json);

					if (areas != null)
						fillAreas(areaList, areas);

				} catch (Exception e) {
					// A parse failure is only logged; the list keeps its earlier rows, and the bar
					// is still hidden below.
					e.printStackTrace();
				}
				setViewVisibility(progressBar, View.GONE);
			}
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
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		AreaEntity area = (AreaEntity) ((Adapter) parent.getAdapter())
				.getItem(position);

		Bundle args = new Bundle();
		args.putSerializable("data", area);
		openActivity(HospitalListActivity_.class, args);
	}
}
