/*
 * Shows the current user's userid under a fixed title. initViews runs once the annotated views are
 * bound. It sets the header title, hides the header's right button and routes back clicks to
 * onClick, which finishes only for the header's left text id.
 */
package com.bm.ui.account;

import android.view.View;
import android.widget.TextView;

import com.bm.R;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 妈咪号: shows the current user's number.
 */
@EActivity(R.layout.activity_mami_no)
public class BaseMamiNoActivity extends BaseActivity implements View.OnClickListener {
	@ViewById(R.id.titleText)
	protected TextView titleText;

	@ViewById(R.id.contentText)
	protected TextView contentText;

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.mami_no_title);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		titleText.setText(R.string.mami_no_title);
		contentText.setText(getCurrentUser().getUserid());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bm__top_left_text) {
			finish();
		}
	}
}
