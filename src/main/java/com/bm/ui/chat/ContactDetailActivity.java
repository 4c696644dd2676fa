/*
 * Shows a contact's profile and opens a chat with them. initViews, run after view injection, reads
 * the ContactInfo from the "data" extra and derives the mobile from its username. When the network
 * is available it starts loadUserInfo on a background thread, and it loads a circular avatar.
 * loadUserInfo fetches and parses the user record and hands it to showUserInfo, which the
 * annotation runs on the UI thread. The chat button forwards the contact and any "sendimage" and
 * "attach" extras to TalkActivity_.
 */
package com.bm.ui.chat;

import com.bm.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.data.adapter.UserTypes;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.UserInfo;
import com.bm.ui.BaseActivity;
import com.bm.util.Logger;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.contact_detail)
public class ContactDetailActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewById(R.id.user_info_name_value)
    protected TextView nameText;

    @ViewById(R.id.user_info_mobile_value)
    protected TextView mobileText;

    @ViewById(R.id.user_info_region_value)
    protected TextView areaText;


    @ViewById(R.id.user_info_add_button)
    protected Button sendButton;

    @ViewById(R.id.user_info_chat_button)
    protected Button chatButton;

    @ViewById(R.id.contact_detail_avatar)
    protected ImageView avatarImage;


    /**
     * Kept from initViews so onClick can forward and test it later; null when the activity was
     * launched without extras.
     */
    private Bundle extras;

    private ContactInfo contact;
    /**
     * Derived from the contact's username through Util.stripAfterAt, and used as the key for the
     * user-info request.
     */
    private String mobile;


    @AfterViews
    protected final void initViews() {

        header.setHeaderTitle(R.string.user_detail_activity_title);
        header.setBackOnClickLinstener(this);
        hideOverlay();

        chatButton.setOnClickListener(this);

        extras = getIntent().getExtras();
        // Without a "data" extra, contact and mobile stay null, and the network call and head-URL
        // lookup below still run with them.
        if (extras != null && extras.containsKey("data")) {
            contact = (ContactInfo) extras.getSerializable("data");
            mobile = Util.stripAfterAt(contact.getUsername());
        }

        // Skipped when offline, so the name, area and mobile fields keep their layout contents.
        if (Util.checkNetwork(this)) {
            loadUserInfo();
        }

        String headUrl = Util.getContactHeadUrl(contact);
        if (!TextUtils.isEmpty(headUrl)) {
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer());
            optionsBuilder.cacheOnDisk(true);
            DisplayImageOptions displayOptions = optionsBuilder.build();
            ImageLoader.getInstance().displayImage(headUrl, avatarImage,
                    displayOptions);
        }
    }

    @UiThread
    protected void showUserInfo(UserInfo userInfo) {
        String nickname = userInfo.getUsername();
        // A null or empty name becomes "" rather than leaving the previous text.
        nameText.setText(TextUtils.isEmpty(nickname) ? "" : nickname);


        String area = userInfo.getArea();
        areaText.setText(TextUtils.isEmpty(area) ? "" : area);

        String usermobile = userInfo.getUsermobile();
        // Unlike name and area, an empty mobile leaves the existing text in place instead of
        // clearing it.
        if(!TextUtils.isEmpty(usermobile)) {
            mobileText.setText(usermobile);
        }
    }

    @Background
    protected void loadUserInfo() {
        UserInfo userInfo;

        String result = sessionHelper.getUserInfo(mobile);
        // An empty reply or a null parse result ends here silently with no UI update.
        if (!TextUtils.isEmpty(result)) {
            UserTypes userTypes = new UserTypes();
            userInfo = userTypes.parseObject(result, true);

            if (userInfo != null) {
                // Called from the background thread; the @UiThread annotation moves the actual
                // view update onto the main thread.
                showUserInfo(userInfo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bm__top_left_text:
                finish();
                break;
            case R.id.user_info_chat_button:
                Intent intent = new Intent(this, TalkActivity_.class);
                if (contact != null) {
                    intent.putExtra("contact", contact);
                }

                // Only "sendimage" and "attach" are copied over; other extras are not forwarded to
                // the chat.
                if (extras != null) {
                    if (extras.containsKey("sendimage")) {
                        Logger.logToLogcat("需要发送图片");
                        intent.putExtra("sendimage", extras
                                .getBoolean("sendimage"));
                    } else {
                        Logger.logToLogcat("不包含发送图片");
                    }
                    if (extras.containsKey("attach")) {
                        Logger.logToLogcat("有图片");
                        intent.putExtra("attach", extras
                                .getString("attach"));
                    } else {
                        Logger.logToLogcat("没有图片");
                    }
                }

                startActivity(intent);

                // When this screen was opened to send an image, it finishes after launching the
                // chat, so going back skips it.
                if (extras != null) {
                    if (extras.containsKey("sendimage")) {
                        finish();
                    }
                }
                break;
        }
    }
}
