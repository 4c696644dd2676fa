/*
 * Account-center screen: shows the user's mobile number and whether a card is bound, and opens the
 * bind-card, change-password, account-info and about screens. initViews runs once the views are
 * bound: it sets up the header, makes this activity the click listener for four rows and caches
 * the current user. onResume reads that cached user each time the screen comes to the front. The
 * result code from the last child activity is remembered and handed back when this screen
 * finishes.
 */
package com.bm.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.UserInfo;
import com.bm.ui.BaseActivity;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_account_center)
public class BaseAccountCenterActivity extends BaseActivity implements View.OnClickListener {
	@ViewById(R.id.changePwdLayout)
	protected View changePwdLayout;

	@ViewById(R.id.bindCardLayout)
	protected View bindCardLayout;

	@ViewById(R.id.aboutLayout)
	protected View aboutLayout;

	@ViewById(R.id.mobileText)
	protected TextView mobileText;

	@ViewById(R.id.cardStatusText)
	protected TextView cardStatusText;

	@ViewById(R.id.cardLayout)
	protected View cardLayout;

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.title_account_center);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		cardLayout.setOnClickListener(this);
		bindCardLayout.setOnClickListener(this);
		changePwdLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		userInfo = getCurrentUser();
	}

	private String mobile;
	private String cardNum;
	private UserInfo userInfo;
	/**
	 * Stays RESULT_CANCELED until a child activity reports back; onActivityResult then overwrites
	 * it with whatever code arrived last, whatever the request code.
	 */
	private int resultCode = RESULT_CANCELED;

	@Override
	public void finish() {
		setResult(resultCode);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		this.resultCode = resultCode;
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bindCardLayout:// 绑定宝贝卡
			// BindCardActivity_ returns RESULT_OK after a successful bind; onActivityResult stores
			// that code and finish passes it on to this screen's caller.
			openActivityForResult(BindCardActivity_.class, 1113888, new Bundle[] {});
			break;
		case R.id.changePwdLayout:// 修改密码
			openActivity(ChangePwdActivity_.class, new Bundle[] {});
			break;
		case R.id.cardLayout:
			openActivity(AccountInfoActivity_.class, new Bundle[] {});
			break;
		case R.id.aboutLayout:
			openActivity(MamiNoActivity_.class, new Bundle[] {});
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Depends on initViews having set userInfo during onCreate. Reading again on every resume
		// lets a card number written to this same UserInfo object by another screen appear on
		// return.
		mobile = userInfo.getUsermobile();
		// An empty mobile number leaves the text view unchanged.
		if (!TextUtils.isEmpty(mobile)) {
			mobileText.setText(mobile);
		}

		cardNum = userInfo.getCardNum();
		// Example: a 14-character number shows the bound status, while a blank value or one of 13
		// or 15 characters shows not bound; digits are not checked here.
		if (Util.isBlankOrNullString(cardNum) || cardNum.length() != 14) {
			cardStatusText.setText(R.string.status_notBoundCard);
		} else {
			cardStatusText.setText(R.string.status_boundCard);
		}
	}
}
