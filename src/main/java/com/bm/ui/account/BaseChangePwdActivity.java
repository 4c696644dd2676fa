/*
 * Change-password screen: collects the old, new and confirmation passwords, checks them locally
 * and starts ChangePwdTask. The task reads the package-private oldPasswordText, newPasswordText,
 * userInfo and progressDialog fields directly from this activity, so they must be filled before it
 * runs. userInfo comes from BaseApplication when the views are set up.
 */
package com.bm.ui.account;

import android.app.ProgressDialog;
import android.text.InputType;
import android.view.View;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.entity.UserInfo;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_pwd)
public class BaseChangePwdActivity extends BaseActivity implements View.OnClickListener {
	@ViewById(R.id.oldPassword)
	protected EditTextPlus oldPassword;
	@ViewById(R.id.newPassword)
	protected EditTextPlus newPassword;
	@ViewById(R.id.confirmPassword)
	protected EditTextPlus confirmPassword;

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.changePassword);
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		oldPassword.setPassword(true);
		newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPassword.setPassword(true);
		confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPassword.setPassword(true);

		getApplication();
		// ChangePwdTask reads the mobile number from this object, so it must not be null by the
		// time the save button is tapped.
		userInfo = BaseApplication.getUserInfo();
	}

	ProgressDialog progressDialog;
	UserInfo userInfo;
	String oldPasswordText, newPasswordText;
	private String confirmPasswordText;

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn:// 保存
			// Kept in fields rather than locals because ChangePwdTask reads them later on its
			// worker thread.
			oldPasswordText = Util.getTrimmedPlusText(oldPassword);
			newPasswordText = Util.getTrimmedPlusText(newPassword);
			confirmPasswordText = Util.getTrimmedPlusText(confirmPassword);
			boolean ready;
			// The checks run in this order and stop at the first failure, so only one toast
			// appears. Example: old abc123 with new abc123 fails the same-password rule. New 12345
			// fails the length rule. New 123456 with confirmation 123457 fails the mismatch rule.
			if (!Util.allNotEmpty(oldPasswordText, newPasswordText, confirmPasswordText)) {
				showToast(R.string.err_fillAllFields);
				ready = false;
			} else if (oldPasswordText.equals(newPasswordText)) {// 新密码与原密码一致
				showToast(R.string.err_newPasswordSameOldPwd);
				ready = false;
			} else if (newPasswordText.length() < 6) {// 密码长度为6位
				showToast(R.string.txt_passwordErr);
				ready = false;
			} else if (!newPasswordText.equals(confirmPasswordText)) {
				showToast(R.string.txt_confirmErr);
				ready = false;
			} else {
				ready = true;
			}
			// Each tap that passes every check starts a new task.
			if (ready) {
				TaskRunner.execute(new ChangePwdTask(this), new Void[0]);
			}
			break;
		}
	}
}
