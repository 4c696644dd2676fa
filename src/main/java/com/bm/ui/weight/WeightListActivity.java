/*
 * Lists the weight records stored for the logged-in phone number, which is read from shared
 * preferences. Records load in the background through LoadWeightsTask, which fills the adapter or
 * shows the empty hint. Tapping a row opens WeightDetailActivity with that Weight as the "data"
 * extra. A long press asks for confirmation and deletes through DeleteRecordListener.
 */
package com.bm.ui.weight;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.R;
import com.bm.adapter.WeightAdapter;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.Weight;
import com.bm.ui.BaseActivity;
import com.bm.util.TaskRunner;

public class WeightListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private ListView listView; // 体重记录列表
	/**
	 * This field and the three below it are package-visible because LoadWeightsTask and
	 * DeleteRecordListener read them directly.
	 */
	WeightAdapter adapter; //体重记录数据适配器
	LocalDataManager dbHelper;
	String phone;
	TextView emptyView; // 空列表提示
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;	
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight_list);
		SharedPreferences sp = getSharedPreferences("USERSHARE", MODE_PRIVATE);
		// Null when no phone was saved; the value is still passed to the query.
		phone = sp.getString("USERPHONE", null);
		dbHelper = LocalDataManager.getInstance(this);
		header.setHeaderTitle("孕期体重历史");
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		
		listView = (ListView) findViewById(R.id.listview);
		emptyView = (TextView) findViewById(R.id.empty_tip);
		adapter = new WeightAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		//后台加载，显示
		TaskRunner.execute(new LoadWeightsTask(this), new Void[0]);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this, WeightDetailActivity.class); 

		intent.putExtra("data", (Weight)adapter.getItem(position));
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除记录");
		builder.setMessage("确定删除该记录？");
		// The position is fixed when the dialog opens, and the delete handler uses that index.
		builder.setPositiveButton("确定", new DeleteRecordListener(this, position));
		builder.setNegativeButton("取消", new CancelListener(this));
		builder.show();

		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}
}
