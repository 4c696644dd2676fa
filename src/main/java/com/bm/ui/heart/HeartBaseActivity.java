/*
 * Base screen for heart-rate activities that handles screenshot sharing. It names the screenshot
 * file and deletes that file when the screenshot is dismissed. On a dialog choice it opens a chat
 * screen with the screenshot attached: choice 0 goes to the user's first doctor, 1 goes to the
 * first public contact, and 2 goes to a doctor list with no contact.
 */
package com.bm.ui.heart;

import android.content.DialogInterface;
import android.content.Intent;

import com.bm.data.LocalDataManager;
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

public class HeartBaseActivity extends ScreenshotActivity
  implements DialogInterface.OnClickListener
{
  /**
   * The extras carry the image path and a send-image flag; only the first contact, if there is
   * one, is passed on.
   */
  private void startChat(String attachPath, Class<?> target, ContactInfo... contacts)
  {
    Intent intent = new Intent(this, target);
    intent.putExtra("sendimage", true);
    intent.putExtra("attach", attachPath);
    if ((contacts != null) && (contacts.length > 0))
      intent.putExtra("contact", contacts[0]);
    startActivity(intent);
  }

  @Override
  protected final String getScreenshotDir()
  {
    // Returns a timestamped .png path under the image directory, so captures taken at different
    // moments get different file names.
    return AppConstants.imageDir + "/jh_tx_" + DateUtils2.formatCompactDateTime(new Date()) + ".png";
  }

  @Override
  protected final void onScreenshotDismissed()
  {
    Util.deleteFile(this.screenshotPath);
  }

  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case 0:
      if (dialogChainA.verify())
      {
        LocalDataManager dataManager = this.dataStore;
        ContactInfo contact = LocalDataManager.getFirstDoctor(getCurrentUser().getUsermobile());
        // Only a found doctor opens the chat; otherwise the choice does nothing.
        if (contact != null)
          startChat(this.screenshotPath, TalkActivity_.class, contact);
      }
      break;
    case 1:
    {
      LocalDataManager dataManager = this.dataStore;
      List<ContactInfo> contacts = LocalDataManager.getPublicContacts();
      ContactInfo contact;
      if ((contacts != null) && (contacts.size() != 0))
      {
        contact = contacts.get(0);
      }
      else
      {
        // With no public contact to write to, shows a message and opens nothing.
        showToast(2131165484);
        break;
      }
      startChat(this.screenshotPath, PlatformTalkActivity_.class, contact);
      break;
    }
    case 2:
      startChat(this.screenshotPath, DoctorListActivity.class);
      break;
    default:
      break;
    }
  }
}
