package com.bm.ui.pay;

import android.view.View;
import android.widget.TextView;

import com.bm.R;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * VIP服务说明
 */
@EActivity(R.layout.service_description_activity_layout)
public class VipTipActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.content_text)
	protected TextView contentText;

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.vip_service_description);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		contentText.setText(R.string.vip_service_content);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bm__top_left_text) {
			finish();
		}
	}
}
