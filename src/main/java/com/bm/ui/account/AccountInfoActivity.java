/*
 * Shows the signed-in user's id and mobile number, read from BaseApplication.getUserInfo() once
 * the views are bound, and handles two clicks: the header's back control finishes the screen and
 * the change-password button opens ChangePwdActivity_.
 */
package com.bm.ui.account;

import android.view.View;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.entity.UserInfo;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_account_info)
public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.text_user_phone)
	protected TextView mobileText;
	
	@ViewById(R.id.text_user_id)
	protected TextView userIdText;
	
	private UserInfo userInfo;
	
	@AfterViews
	protected final void setupViews() {
		header.setHeaderTitle(R.string.my_account);
		header.setBackOnClickLinstener(this);
		header.setVisibility(View.VISIBLE);
		findViewById(R.id.btn_change_pwd).setOnClickListener(this);
		
		getApplication();
		// Read once here, so later changes to the user info don't appear until the screen is
		// reopened.
		userInfo = BaseApplication.getUserInfo();
		userIdText.setText(userInfo.getUserid());
		mobileText.setText(userInfo.getUsermobile());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.btn_change_pwd:
			openActivity(ChangePwdActivity_.class);
			break;
		default:
			break;
		}
	}
}
