/*
 * Secondary menu listing the introduction, feedback and protocol pages. Each row opens its screen,
 * and the header back button closes this one.
 */
package com.bm.ui.setting;

import com.bm.R;

import android.os.Bundle;
import android.view.View;

import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_aboutall)
public class SettingsActivity extends BaseActivity implements View.OnClickListener {


	@ViewById(R.id.item_intro)
	protected View introItem;
	
	@ViewById(R.id.item_feedback)
	protected View feedbackItem;
	
	@ViewById(R.id.item_protocol)
	protected View protocolItem;
	
	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.settings_item_about);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		introItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		protocolItem.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_intro:
			this.openActivity(IntroductionActivity_.class , new Bundle[0]);
			break;
		case R.id.item_feedback:
			// FeedbackActivity is opened by its own class, while the other two rows open the
			// AndroidAnnotations-generated underscore classes.
			this.openActivity(FeedbackActivity.class, new Bundle[] {});
			break;
		case R.id.item_protocol:
			this.openActivity(ProtocolActivity_.class, new Bundle[0]);
			break;
		case R.id.bm__top_left_text:
			this.finish();
			break;
		
		default:
			break;
		}
		
	}

	
}
