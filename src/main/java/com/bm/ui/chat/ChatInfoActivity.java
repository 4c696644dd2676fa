/*
 * Chat screen that adds contact-detail and VIP-tip navigation on top of ChatActivity.
 * openContactDetail and a click on view 2131492968 both open H24DetailActivity_ with a "contact"
 * extra and a true "h23_just_show" flag. openVipTip is reached from VipTipDialogListener's
 * positive button, and onResume caches the current user.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.bm.BaseApplication;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.UserInfo;
import com.bm.data.entity.ui.MessageType;
import com.bm.ui.communication.H24DetailActivity_;
import com.bm.ui.pay.VipTipAcitivity_;
import com.bm.util.Util;

import java.util.List;

import org.androidannotations.annotations.EActivity;

@EActivity(2130903146)
public class ChatInfoActivity extends ChatActivity {
    private UserInfo userInfo;
    private boolean vipChecked = false, tipShown = false;
    private DialogInterface.OnClickListener dialogListener = new VipTipDialogListener(this);

    /**
     * Package-private so that VipTipDialogListener can call it; it opens the VIP tip screen with
     * no extras.
     */
    void openVipTip() {
    	openActivity(VipTipAcitivity_.class, new Bundle[0]);
    }
    
    @Override
    protected final void sendMediaMessage(String fileName, MessageType chatMsgType) {
    	super.sendMediaMessage(fileName, chatMsgType);
    }
    
    @Override
    protected final void openContactDetail(String accountId) {
    	// Looks the contact up by VoIP account; an unknown account opens nothing.
    	ContactInfo contact = this.dataStore.getContactByVoipAccount(accountId);
    	if (contact != null) {
    		Bundle extras = new Bundle();
        	
        	extras.putSerializable("contact", contact);
    		
 			extras.putBoolean("h23_just_show", true);
    		
    		this.openActivity(H24DetailActivity_.class, extras);
    	}
    	
    }
	
	@Override 
	public void onClick(View view) {
		switch(view.getId()) {
		case 2131492968: 
			List<ContactInfo> contacts = dataStore.getPublicContacts();
			// A null or empty public contact list shows an alert instead of navigating; otherwise
			// only the first contact is used.
			if (null == contacts || contacts.size() == 0) {
				Util.showAlertDialog(this, 2131165484, 2131165263);
			}
			else {
				ContactInfo contact = contacts.get(0);
				Bundle extras = new Bundle();
		    	// A null first entry still opens the detail screen, just without a "contact"
		    	// extra.
		    	if (contact != null)
		    		extras.putSerializable("contact", contact);
		    	
	 			extras.putBoolean("h23_just_show", true);
	    		
	    		this.openActivity(H24DetailActivity_.class, extras);
			}
			break;
		// All other ids are handled by ChatActivity.
		default:
			super.onClick(view);
		}
	}

    @Override
    public void onResume() {
    	super.onResume();   	
    	
    	// User info is fetched once and reused on later resumes.
    	if (null == this.userInfo) 
			this.userInfo = BaseApplication.getUserInfo();
    	
    	final boolean vip =  !"0".equals(this.userInfo.VipLevel);
    }
}
