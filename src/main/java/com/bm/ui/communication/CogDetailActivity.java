/*
 * Shows a fixed description page made of a banner, a title, a subtitle and a long static text. The
 * header back button and the cog_detail_btn_confirm id both close the screen. When the screen is
 * opened with flag_just_show true, the confirm button is made invisible.
 */
package com.bm.ui.communication;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.MTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cog_detail)
public class CogDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.cog_detail_banner)
	protected ImageView bannerImage;

	@ViewById(R.id.cog_detail_title)
	protected TextView titleView;

	@ViewById(R.id.cog_detail_subtitle)
	protected TextView subtitleView;

	@ViewById
	protected Button confirmButton;

	@ViewById(R.id.cog_detail_description)
	protected MTextView descriptionView;

	/**
	 * Set directly on the description view in init; it is not read from string resources.
	 */
	private static final CharSequence DESCRIPTION_TEXT = "示例学术在线（ www.partner-academic.example）作为国内权威的妇产科专业学术网站，"
			+ "拥有强大的学术背景，7万余名实名制会员，并与全国数百家医院的妇产科合作，有百余名专家进行学术指导。"
			+ "旗下的示例健康网（ www.partner-health.example）是专属的女性健康及科学育儿的大众网站，领域内权威专家面对面，"
			+ "科学指导女性全生命周期保健及育儿早教等问题。";

	/**
	 * Read from the intent in init; it is false when the extra is absent.
	 */
	private boolean justShow = false;

	@AfterViews
	protected final void init() {

		header.setHeaderTitle(R.string.nav_item_cog);
		header.hideRightButton();
		header.setBackOnClickLinstener(this);
		confirmButton.setOnClickListener(this);

		titleView.setText(R.string.nav_item_cog);
		bannerImage.setBackgroundResource(R.drawable.cog_banner_bg);
		justShow = getIntent().getBooleanExtra("flag_just_show", false);
		// INVISIBLE, unlike GONE, keeps the button's space in the layout.
		if (justShow)
		    confirmButton.setVisibility(View.INVISIBLE);

		descriptionView.setText(DESCRIPTION_TEXT);
		subtitleView.setText("科学指导女性全生命周期保健及育儿早教");
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bm__top_left_text:
		case R.id.cog_detail_btn_confirm:
			finish();
			break;
		}
	}
}
