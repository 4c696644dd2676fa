/*
 * Sets up the plain Bluetooth screen. initViews blanks the header title, sends its back control to
 * onClick and hides the overlay, and onClick finishes the activity when that control is tapped.
 */
package com.bm.ui.bluetooth;

import android.view.View;

import com.bm.R;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_bluetooth)
public class BluetoothBaseActivity extends BaseActivity implements View.OnClickListener {

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle("");
		header.setBackOnClickLinstener(this);
		hideOverlay();
	}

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
}
