/*
 * Base activity for sharing a screenshot. It turns the chosen share target into a chat screen
 * launch that carries the screenshot path, names the PNG file for new screenshots, and deletes
 * that file when the screenshot is dismissed. WeightDetailActivity and WeigthInputActivity both
 * inherit it.
 */
package com.bm.ui.weight;

import android.content.DialogInterface;
import android.content.Intent;

import com.bm.R;
import com.bm.data.entity.ContactInfo;
import com.bm.ui.ScreenshotActivity;
import com.bm.ui.chat.DoctorListActivity;
import com.bm.ui.chat.PlatformTalkActivity_;
import com.bm.ui.chat.TalkActivity_;
import com.bm.util.AppConstants;
import com.bm.util.DateUtils2;
import com.bm.util.Util;

import java.util.Date;
import java.util.List;

public class ContactChoiceListener extends ScreenshotActivity implements DialogInterface.OnClickListener{
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
		case 0:
			//向产科朋友发送
			if (dialogChainA.verify()) {
				// Reached only when dialogChainA.verify() passes; if the user has no doctor
				// contact, nothing opens.
				ContactInfo contact = dataStore.getFirstDoctor(getCurrentUser().getUsermobile());
				
				if (contact != null) {
					startChatActivity(screenshotPath, TalkActivity_.class, contact);
				}
			}
			break;
		case 1:
			//向平台发送
			ContactInfo contact = null;
			List<ContactInfo> publicContacts = dataStore.getPublicContacts();
			// Only the first public contact is used; with none, a toast explains and no screen
			// opens.
			if (publicContacts != null && publicContacts.size() != 0) {
				contact = publicContacts.get(0);
			} else {
				//未配置平台服务号
				showToast(R.string.platform_contact_illegal);
				break;
			}
			startChatActivity(screenshotPath, PlatformTalkActivity_.class, contact);
			break;
		case 2:
			// No contact is passed, so the doctor list starts without one.
			startChatActivity(screenshotPath, DoctorListActivity.class);
			break;
		default:
			break;
		}
	}

	private void startChatActivity(String attachFile, Class<?> clazz, ContactInfo... contacts) {
		Intent intent = new Intent(this, clazz);
		// The receiving screen gets "sendimage" as true and the file in "attach"; only the first
		// contact, if any, goes into "contact".
		intent.putExtra("sendimage", true);
		intent.putExtra("attach", attachFile);
		
		if (contacts != null && contacts.length > 0) {
			intent.putExtra("contact", contacts[0]);
		}
		
		startActivity(intent);
	}
	
	@Override
	protected final String getScreenshotDir() {
		// Builds a full PNG file path under the image directory, stamped with the current time,
		// rather than a directory.
		return AppConstants.imageDir + "/jh_tz_" + DateUtils2.formatCompactDateTime(new Date()) + ".png";
	}

	@Override
	protected final void onScreenshotDismissed() {
		Util.deleteFile(screenshotPath);

	}
}
