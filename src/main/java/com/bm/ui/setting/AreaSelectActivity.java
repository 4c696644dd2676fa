/*
 * Lets the user pick a province, city and district from three linked spinners and saves the
 * resulting text through AreaSaveTask. The spinner data is read from the area.json asset. An
 * incoming "area" extra such as "A-B-C" is shown in areaText and used to preselect the spinners
 * one level at a time. The three selection listeners are attached by SpinnerListenerSetter 100 ms
 * after setup, so the preselection made here does not run ProvinceSelectListener, which resets
 * city and district to position 0 and rewrites areaText.
 */
package com.bm.ui.setting;

import com.bm.R;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bm.adapter.CityAdapter;
import com.bm.data.adapter.CityTypeProvider;
import com.bm.data.entity.CityEntity;
import com.bm.ui.BaseActivity;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_areachoose)
public class AreaSelectActivity extends BaseActivity implements View.OnClickListener{


	@ViewById(R.id.spinner_province)
	protected Spinner provinceSpinner;
	
	@ViewById(R.id.spinner_city)
	protected Spinner citySpinner;
	
	@ViewById(R.id.spinner_district)
	protected Spinner districtSpinner;
	
	@ViewById(R.id.area_name)
	protected TextView areaText;

	CityAdapter provinceAdapter;
	
	CityAdapter cityAdapter;
	
	CityAdapter districtAdapter;
	
	ProgressDialog progressDialog;
	
	private String initialArea = null;


	/**
	 * These listener instances are shared with SpinnerListenerSetter, which attaches them later.
	 * They are not set on the spinners in initViews.
	 */
	AdapterView.OnItemSelectedListener provinceListener = new ProvinceSelectListener(this);
	AdapterView.OnItemSelectedListener cityListener = new CitySelectListener(this);
	AdapterView.OnItemSelectedListener districtListener = new DistrictSelectListener(this);

	
	/**
	 * Replaces the spinner's items with parent's children only when parent is non-null and has a
	 * non-empty sub list. Otherwise the adapter keeps whatever items it already holds, for example
	 * when the named province has no cities.
	 */
	private static void fillAdapter(Spinner spinner,CityEntity parent) {
		CityAdapter adapter = (CityAdapter) spinner.getAdapter();
		if(parent != null && !Util.isEmptyCollection(parent.getSub())){
			adapter.setItems(parent.getSub());
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Moves the spinner to the position that CityAdapter.indexOfCity reports for name. It is only
	 * called during setup, before the listeners are attached, so it changes the selection without
	 * touching areaText.
	 */
	private static void selectItem(Spinner spinner, String name){
		CityAdapter adapter = (CityAdapter) spinner.getAdapter();
		int index = adapter.indexOfCity(name);
		spinner.setSelection(index);
	}
	
	/**
	 * 加载地址信息
	 */
	private List<CityEntity> loadAreas(){
		// Returns null when area.json cannot be opened or read, and that null is then handed to
		// the province adapter.
		List<CityEntity> ret = null;
		try {
			String json = Util.readStreamToString(getAssets().open("area.json"));
			ret = new CityTypeProvider().parseList(json);
			return ret;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}
	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle("选择地区");
		header.setRightButtonText(R.string.dialog_button_ok);
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null && bundle.containsKey("area")){
			initialArea = bundle.getString("area");
		}
		
		provinceAdapter = new CityAdapter(this);
		cityAdapter = new CityAdapter(this);
		districtAdapter = new CityAdapter(this);
		provinceSpinner.setAdapter(provinceAdapter);
		citySpinner.setAdapter(cityAdapter);
		districtSpinner.setAdapter(districtAdapter);
		
		// 加载区域数据
		provinceAdapter.setItems(loadAreas());
		provinceAdapter.notifyDataSetChanged();
		
		if(initialArea != null){
			// 未改动时确定，保存的仍是传入的地区
			areaText.setText(initialArea);
			// The extra is split on "-". "A-B" selects province A, fills the city spinner from A's
			// children and selects B, while "A-B-C" goes one more level into the districts. A
			// string with more than three parts matches no case and only sets areaText.
			String[] areas = initialArea.split("-");
			if(areas == null || areas.length == 0){
				return;
			}
			switch(areas.length){
			case 1:
				selectItem(provinceSpinner, areas[0]);
				break;
			case 2:
				selectItem(provinceSpinner, areas[0]);
				// The city list is filled from whichever province the spinner actually ended up
				// on, so the province must be selected first. Case 3 keeps the same order for
				// city, then district.
				CityEntity p = (CityEntity) provinceAdapter.getItem(provinceSpinner.getSelectedItemPosition());
				//填充城市数据
				fillAdapter(citySpinner, p);
				
				selectItem(citySpinner, areas[1]);
				break;
			case 3:
				selectItem(provinceSpinner, areas[0]);
				
				CityEntity p1 = (CityEntity) provinceAdapter.getItem(provinceSpinner.getSelectedItemPosition());
				
				//填充城市数据
				fillAdapter(citySpinner, p1);
				
				selectItem(citySpinner, areas[1]);
				
				CityEntity c = (CityEntity) cityAdapter.getItem(citySpinner.getSelectedItemPosition());
				//填充地区数据
				fillAdapter(districtSpinner, c);
				
				selectItem(districtSpinner, areas[2]);
				break;
			}
		}
		
		// 延迟设置监听
		areaText.postDelayed(new SpinnerListenerSetter(this),100);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			setResult(RESULT_CANCELED);
			finish();
			break;
		// AreaSaveTask takes its value from areaText, not from the spinners.
		case R.id.bm__top_right_btn:
			//保存地址数据
			TaskRunner.execute(new AreaSaveTask(this), new Void[]{});
			break;
		default:
			break;
		}
		
	}
	
}
