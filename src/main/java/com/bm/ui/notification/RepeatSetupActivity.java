/*
 * Lets the user pick a repeat cycle for a reminder from a fixed list of labels. setup reads the
 * current label and a title from the intent, marks the matching row and fills the list. Tapping a
 * row returns that row's label in the "repeat_result" extra with RESULT_OK and closes the screen.
 * Both the header back control and the back key close it with RESULT_CANCELED.
 */
package com.bm.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.R;
import com.bm.adapter.RepeatAdapter;
import com.bm.ui.BaseActivity;
import com.bm.util.Util;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.repeat_setup_activity_layout)
public class RepeatSetupActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	@ViewById
	protected ListView listView;

	@ViewById(R.id.repeat_name_view)
	protected TextView titleView;

	private RepeatAdapter adapter;
	/**
	 * Holds the label text passed in, not a number; setup converts it to a row position.
	 */
	private String repeatIndex;
	private String[] repeatOptions;
	
	@AfterViews
    protected final void setup() {
		repeatIndex = getIntent().getStringExtra("repeat_index");
		String repeatTitle = getIntent().getStringExtra("repeat_title");
		repeatOptions = getResources().getStringArray(R.array.babyplan_notification_circle);
		
		header.setHeaderTitle(R.string.notification_repeat_setup);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		
		titleView.setText(TextUtils.isEmpty(repeatTitle) ? "" : repeatTitle);
		
		listView.setOnItemClickListener(this);
		adapter = new RepeatAdapter(this);
		listView.setAdapter(adapter);
		// Finds the row to mark by matching the passed label against the options with
		// Util.indexOfString.
		adapter.setSelectedPosition(Util.indexOfString(repeatOptions, repeatIndex));
		adapter.setItems(Arrays.asList(repeatOptions));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelectedPosition(position);
		// Redraws the list so the new mark shows, even though the screen closes right after.
		adapter.notifyDataSetChanged();
		
		Intent i = new Intent();
		i.putExtra("repeat_result", "" + adapter.getItem(position));
		
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so the cancel result is set before finishing and the key
		// is not passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
