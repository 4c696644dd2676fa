package com.bm.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.event.CountEvent;
import com.bm.ui.BaseActivity;
import com.bm.ui.chat.DoctorListActivity;
import com.bm.ui.chat.FriendListAcitivity;
import com.bm.ui.chat.NewFriendAcitivity;
import com.bm.ui.chat.PlatformAcitivity;
import com.bm.ui.chat.PlatformTalkActivity_;
import com.bm.ui.chat.PrimaryDoctorActivity_;
import com.bm.ui.communication.AddContactActivity_;
import com.bm.ui.communication.CogActivity_;
import com.bm.ui.communication.CustomServiceActivity_;
import com.bm.ui.communication.FreeDiagnosisActivity_;
import com.bm.ui.communication.SearchDoctorActivity_;
import com.bramerel.ui.util.UnreadMessageCounter;
import com.bm.ui.util.check.BaseCheck;
import com.bm.ui.util.check.CompositeCheck;
import com.bm.ui.util.check.MobileBindCheck;
import com.bm.util.Util;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Contacts tab. Its entries open the chat screens, and its badges follow CountEvent counts.
 */
@EActivity(R.layout.activity_communication)
public class CommunicationActivity extends BaseActivity implements View.OnClickListener {
    @ViewById
    protected View newFriendEntry;

    @ViewById
    protected Button searchEntry;

    @ViewById
    protected View cogEntry;
    @ViewById
    protected View platformEntry;

    @ViewById
    protected TextView newFriendBadge;

    @ViewById
    protected TextView doctorBadge;

    @ViewById
    protected TextView primaryDoctorBadge;

    @ViewById
    protected TextView doctorListEntry;

    @ViewById
    protected TextView customServiceEntry;

    @ViewById
    protected TextView h24Badge;

    @ViewById
    protected TextView pdBadge;

    @ViewById
    protected TextView unreadBadge;

    @ViewById
    protected View friendListEntry;

    @ViewById
    protected View publicListEntry;

    private CompositeCheck selectorDialog;

    // lets the dialog listener open a screen whose result comes back as the bind card request
    static void openForBindResult(CommunicationActivity activity, Class<?> target, Bundle[] params) {
        // Must match the request code checked in onActivityResult.
        activity.openActivityForResult(target, 1244944, params);
    }

    @AfterViews
    protected final void initViews() {
        header.setHeaderTitle("通讯录");
        header.hideBackText();
        header.setRightButtonBackgroud(R.drawable.icon_iheader_leanchat_message);
        header.setRightButtonText("");
        header.setRightButtonSize(Util.dpToPx(this, 45), Util.dpToPx(this, 45));
        header.setRightBtnOnClicklistener(this);
        header.showFuncDecorator();
        newFriendEntry.setOnClickListener(this);
        searchEntry.setOnClickListener(this);

        newFriendBadge.setOnClickListener(this);
        doctorBadge.setOnClickListener(this);
        primaryDoctorBadge.setOnClickListener(this);

        doctorListEntry.setOnClickListener(this);
        customServiceEntry.setOnClickListener(this);
        cogEntry.setOnClickListener(this);
        platformEntry.setOnClickListener(this);
        friendListEntry.setOnClickListener(this);
        publicListEntry.setOnClickListener(this);

        // The primary doctor entry opens only if every check passes. In the mobile bind dialog,
        // the right button dismisses and the left button opens bind card for a result.
        selectorDialog = new CompositeCheck();
        BaseCheck mobileCheck = new MobileBindCheck(this, getCurrentUser());
        mobileCheck.setRightButton(new CommunicationNewFriendListener(this));
        mobileCheck.setLeftButton(R.string.dialog_button_bind, new CommunicationBindCardListener(this));
        selectorDialog.addCheck(mobileCheck);

        // Paired with unregister in onDestroy. Without it, the bus would keep referencing this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);

    }

    /**
     * Runs on a background thread. It loads the first doctor and the public contacts only when the
     * data store lacks them. Errors are printed, and loading is tried again on the next resume or
     * the next successful bind.
     */
    @Background
    protected void refreshStatus() {
        try {
            if (!dataStore.hasFirstDoctor(getCurrentUser().getUsermobile())) {
                sessionHelper.syncFirstDoctorContacts();
            }
            getCurrentUser().getUsermobile();
            if (!dataStore.hasPublicContacts()) {
                sessionHelper.syncPublicContacts();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1244944: request code of the bind card screen
        if (1244944 == requestCode && RESULT_OK == resultCode) {
            // A successful bind reloads the data that depends on the user's mobile number.
            refreshStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.new_friend_entry:
            openActivity(NewFriendAcitivity.class);
            break;
        case R.id.search_entry:
            openActivity(SearchDoctorActivity_.class);
            break;
        case R.id.cog_entry:
            openActivity(CogActivity_.class);
            break;

        case R.id.bm__top_right_btn:
            openActivity(AddContactActivity_.class);
            break;
        case R.id.friend_list_entry:
            openActivity(FriendListAcitivity.class);
            break;
        case R.id.public_list_entry:
            openActivity(PlatformAcitivity.class);
            break;
        case R.id.primary_doctor_badge:
            if (selectorDialog.verify()) {
                openActivity(PrimaryDoctorActivity_.class);
            }
            break;
        case R.id.doctor_list_entry:
        	 openActivity(DoctorListActivity.class);
            break;
        case R.id.doctor_badge:
            openActivity(FreeDiagnosisActivity_.class);
            break;
        case R.id.custom_service_entry:
            openActivity(CustomServiceActivity_.class);
           
            break;
        case R.id.platform_entry:
        		// The platform chat uses the first public contact. These load in the background,
        		// so the list can still be empty just after the first open, and then an alert is
        		// shown instead.
        		List<ContactInfo> contactList = dataStore.getPublicContacts();
        		if (contactList == null || contactList.size() == 0) {
        			
        			Util.showAlertDialog(this, R.string.dialog_platform_unavailable_message, R.string.dialog_alert_title);
        			return;
        		}
        		ContactInfo platform = contactList.get(0);
        		Bundle param1 = new Bundle();
        		// If the first entry is null, the screen still opens, just without a "contact"
        		// extra.
        		if (null != platform) {
        			param1.putSerializable("contact", platform);
        			
        		}
        		
        		openActivity(PlatformTalkActivity_.class, param1);
        		
        		break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 事件订阅.
     * 
     * @param event
     *            事件
     */
    public void onEventMainThread(CountEvent event) {
        // Delivered on the main thread, so views are changed directly. A count above zero shows
        // its formatted value, and zero or below hides the badge.
        if (event.numFsMessage > 0) {
            header.showFuncDecorator();
            header.setFuncDecoratorText(Util.formatCount(event.numFsMessage));
        } else {
            header.hideFuncDecorator();
        }
        if (event.numH24Message > 0) {
            h24Badge.setVisibility(View.VISIBLE);
            h24Badge.setText(Util.formatCount(event.numH24Message));
        } else {
            h24Badge.setVisibility(View.GONE);
        }
        if (event.numPdMessage > 0) {
            pdBadge.setVisibility(View.VISIBLE);
            pdBadge.setText(Util.formatCount(event.numPdMessage));
        } else {
            pdBadge.setVisibility(View.GONE);
        }
        if (event.numUnreaded > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(Util.formatCount(event.numUnreaded));
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super, so the default back handling does not run from this tab.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新状态
        refreshStatus();
        // 刷新未读消息
        UnreadMessageCounter.init(this, ((BaseApplication) getApplication()).getUserPhone()).refreshUnreadCount();
    }
}
