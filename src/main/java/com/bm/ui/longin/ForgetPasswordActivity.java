/*
 * Screen for choosing a new password for the phone number passed in the launching intent's "phone"
 * extra. Tapping the header's right button checks that the password is not empty and has at least
 * six characters. If the header is not already processing, it then starts a PasswordCheckTask,
 * which reads phone and password from this activity's fields. When that task succeeds, it calls
 * clearSavedPassword and then openLoginForReset, so the login screen opens with the phone filled
 * in and an empty password.
 */
package com.bm.ui.longin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.bm.R;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * <p>
 * Title: ForgetPasswordActivity
 * </p>
 * <p>
 * Description: 重置密码
 * </p>
 */
@EActivity(R.layout.regist_atcitivity_third)
public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewById(R.id.password)
	protected EditTextPlus passwordInput;
	
	/**
	 * These are package-visible so PasswordCheckTask can read them; phone stays null when the
	 * intent has no "phone" extra.
	 */
	String phone;
	String password;
	
	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.reset_password_title);
		header.setRightButtonText(R.string.done);
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		
		passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setPassword(true);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null && extras.containsKey("phone")) {
			phone = extras.getString("phone");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_right_btn:
			password = passwordInput.getText().toString();
			boolean checkResult = true;
			if (TextUtils.isEmpty(password)) {
				checkResult = false;
				Util.showToastByRes(this, R.string.new_password_empty);
			} else if (password.length() < 6) {
				checkResult = false;
				Util.showToastByRes(this, R.string.new_password_less);
			}

			// PasswordCheckTask sets the processing flag when it starts and clears it when it
			// ends, so taps during a request do not start a second task.
			if (checkResult && !header.isProcessing()) {
				TaskRunner.execute(new PasswordCheckTask(this), new Void[0]);
			}
			break;

		case R.id.bm__top_left_text:
			finish();
			break;
		}
	}

	protected final void openLoginForReset() {
		Intent intent = new Intent();
		intent.setClass(this, LoginAndRegActivity_.class);
		// With this flag set, restoreSavedInput in the login screen leaves the password field
		// blank.
		intent.putExtra("forget_password", true);
		startActivity(intent);
	}
	
	public final void clearSavedPassword(){
		SharedPreferences.Editor editorTemp = userPrefs.edit();
		editorTemp.putString("USERPHONE",phone);
		// Keeps the phone and drops the stored password, so the login screen fills in only the
		// account.
		editorTemp.putString("USERPWD",null);
		editorTemp.commit();
	}
}
