/*
 * Holds the values the activity just submitted. When UpdateInfoTask calls onReady, it copies them
 * into the activity's userInfo, so dialogs opened later start from the new values, and then calls
 * setLoading(false).
 */
package com.bm.ui.setting;

import android.text.TextUtils;

import com.bm.callback.ReadyListener;

final class ProfileSaveCallback
  implements ReadyListener
{
  final ProfileEditActivity profileEditActivity;
  private final String area;
  private final String birthday;
  private final String dueDate;
  private final String height;
  private final String username;
  private final String weight;

  ProfileSaveCallback(ProfileEditActivity profileEditActivity, String username, String area, String birthday, String weight, String height, String dueDate)
  {
    this.profileEditActivity = profileEditActivity;
    this.username = username;
    this.area = area;
    this.birthday = birthday;
    this.weight = weight;
    this.height = height;
    this.dueDate = dueDate;
  }

  @Override
  public final void onReady()
  {
    // Empty username, area and birthday keep the old values, matching the request, which left
    // those fields out when empty.
    if (!TextUtils.isEmpty(this.username)) {
      this.profileEditActivity.userInfo.setUsername(this.username);
    }
    if (!TextUtils.isEmpty(this.area)) {
      this.profileEditActivity.userInfo.setArea(this.area);
    }
    if (!TextUtils.isEmpty(this.birthday)) {
      this.profileEditActivity.userInfo.setUserbirthday(this.birthday);
    }
    // Weight, height and due date are always written, already stripped of their units: "165cm" is
    // stored as "165".
    this.profileEditActivity.userInfo.setWeight(this.weight);
    this.profileEditActivity.userInfo.setHeight(this.height);
    this.profileEditActivity.userInfo.setChildbirthday(this.dueDate);
    this.profileEditActivity.setLoading(false);
  }
}
