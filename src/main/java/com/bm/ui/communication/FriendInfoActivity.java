/*
 * Shows a found user's profile and offers either Add or Chat, depending on whether the local
 * dataStore already holds that person as a friend contact. init reads the UserInfo from the "data"
 * extra and fills in name, area and mobile. It also builds the jid from the mobile and loads a
 * circular avatar. When a user was passed, exactly one of the two buttons is made visible. Add
 * starts an AddFriendTask, which reads jid, myMobile and sessionHelper from this activity and
 * toggles the adding flag; Chat opens TalkActivity_ with the stored contact.
 */
package com.bm.ui.communication;

import com.bm.BaseApplication;
import com.bm.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.UserInfo;
import com.bm.ui.BaseActivity;
import com.bm.ui.chat.TalkActivity_;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_friend_info)
public class FriendInfoActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewById
	protected ImageView avatarView;
	@ViewById
	protected TextView nameView, mobileView, areaView;
	@ViewById(R.id.user_info_add_button)
	protected Button addButton;
	@ViewById(R.id.user_info_chat_button)
	protected Button chatButton;
	
	private String realName, mobile;
	
	private UserInfo userInfo;
	/**
	 * Written by AddFriendTask in onPreExecute and onPostExecute. While it is true, further Add
	 * clicks are ignored.
	 */
	public boolean adding;
	String myMobile;
	/**
	 * Left null when the user has no mobile.
	 */
	String jid;
	private ContactInfo contactInfo;
	
	@AfterViews
	protected final void init() {
		header.setHeaderTitle("好友信息");
		header.setBackOnClickLinstener(this);
		hideOverlay();
		
		addButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		
		Bundle bd = getIntent().getExtras();
		if(bd != null && bd.containsKey("data")) {
			userInfo = (UserInfo) bd.getSerializable("data");
		}
		
		myMobile = BaseApplication.getUserInfo().getUsermobile();
		// Both buttons start hidden, so without a "data" extra neither action is offered.
		addButton.setVisibility(View.INVISIBLE);
		chatButton.setVisibility(View.INVISIBLE);
		// 初始化查找到的用户
		
		if(userInfo != null) {
			realName = userInfo.getUsername();
			nameView.setText(TextUtils.isEmpty(realName) ? "" : realName);
			
			final String area = userInfo.getArea();
			areaView.setText(TextUtils.isEmpty(area) ? "" : area);
			
			mobile = userInfo.getUsermobile();
			if(!TextUtils.isEmpty(mobile)) {
				// The jid is the mobile followed by '@' and a fixed server domain. AddFriendTask
				// passes it through Util.stripAfterAt before subscribing.
				jid = mobile + "@openfire.chat.example";
				mobileView.setText(mobile);
			}
			
			// 头像
			final String uri = Util.getAvatarUrlByJid(mobile);
			// CircleBitmapDisplayer draws the avatar as a circle, and disk caching keeps it across
			// openings of this screen.
			DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer());
			optionsBuilder.cacheOnDisk(true);
			DisplayImageOptions options = optionsBuilder.build();
			
			ImageLoader.getInstance().displayImage(uri, avatarView, options);
			
			// 更新buttons
			contactInfo = dataStore.getFriendContact(mobile);
			// A contact found for this mobile means the person is already a friend, so Chat is
			// offered. Otherwise Add is offered.
			if(contactInfo != null) {
				chatButton.setVisibility(View.VISIBLE);
			}else {
				addButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.user_info_add_button:
			if(!adding) {
				TaskRunner.execute(new AddFriendTask(this), new Void[0]);
			}
			break;
		case R.id.user_info_chat_button:
			// contactInfo is set only when the lookup in init found a stored contact.
			if(null != contactInfo) {
				Bundle b = new Bundle();
				b.putString("realname", realName);
				b.putSerializable("contact", contactInfo);
				openActivity(TalkActivity_.class, b);
			}
			break;
		}
	}


}
