/*
 * Lets the user type a phone number, checks it on the UI thread, then searches for that user in
 * the background and opens a result screen. A click on the header's right button checks the
 * network, a non-empty input, an 11-character length and that the number differs from the
 * logged-in user's own, and only then calls searchUser. searchUser runs off the UI thread: it
 * turns on the header's processing state, queries sessionHelper and passes the parsed list to
 * onSearchResult. onSearchResult clears that state and either opens SearchMamiResultActivity_ with
 * the first match or shows a not-found toast. userInfo, loaded in init, must be set before any
 * click is handled.
 */
package com.bm.ui.communication;

import com.bm.BaseApplication;
import com.bm.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bm.data.adapter.UserTypes;
import com.bm.data.entity.UserInfo;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.bm.util.Util;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_addfriend)
public class AddFriendActivity extends BaseActivity implements View.OnClickListener{
	@ViewById
	protected EditTextPlus phoneInput;
	private String phone;
	private UserInfo userInfo;
	private String myMobile;
	
	@AfterViews
	protected final void init() {
		header.setHeaderTitle("找妈咪");
		header.setBackOnClickLinstener(this);
		
		header.setRightBtnOnClicklistener(this);
		header.setRightButtonText("查找");
		
		userInfo = BaseApplication.getUserInfo();
	}
	
	@UiThread
	protected void showMessage(final String message) {
		showToast(message);
	}
	
	@UiThread
	protected void onSearchResult(final List<UserInfo> list) {
		header.setProcessing(false);
		
		// Only the first entry is forwarded. An empty server response reaches here as null and
		// takes the same not-found branch as an empty list.
		if(list != null && list.size() > 0) {
			final UserInfo userInfo = (UserInfo) list.get(0);
			Bundle b = new Bundle();
			b.putSerializable("data", userInfo);
			openActivity(SearchMamiResultActivity_.class, b);
		}else {
			showToast("该用户不存在");
		}
	}
	
	@Background
	protected void searchUser() {
		showProgress();
		
		myMobile = userInfo.getUsermobile();
		String result = sessionHelper.checkUserPhone(phone, myMobile, "openfire.chat.example");
		
		if(TextUtils.isEmpty(result)) {
			onSearchResult(null);
		}else {
			List<UserInfo> list = new UserTypes().parseList(result);
			
			onSearchResult(list);
		}
	}
	
	@UiThread
	protected void showProgress() {
		header.setProcessing(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn:
			// flag stays false on every rejected path, so searchUser runs only when all checks
			// pass. Without a network nothing happens here and no toast is shown.
			boolean flag = false;
			if(Util.checkNetwork(this)) {
				phone = Util.getTrimmedPlusText(phoneInput);
				if(TextUtils.isEmpty(phone)) {
					showToast("输入的手机号不能为空");
				}else {
					// Only the length of the trimmed text is checked here, not which characters it
					// contains.
					if(phone.length() != 11) {
						showToast("输入的手机号必须为11位");
					}else {
						flag = true;
						if(phone.equals(userInfo.getUsermobile())) {
							showToast("不能添加自己为好友");
							flag = false;
						}else {
							flag = true;
						}
					}
				}
				if(flag) {
					searchUser();
				}
			}
			break;
		}
	}

}
