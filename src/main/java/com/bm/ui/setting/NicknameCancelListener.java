/*
 * Negative button of the nickname dialog: it dismisses the dialog without reading nicknameEdit, so
 * nicknameText stays as it was.
 */
package com.bm.ui.setting;

import android.content.DialogInterface;

final class NicknameCancelListener
  implements DialogInterface.OnClickListener
{
  final ProfileEditActivity profileEditActivity;

  NicknameCancelListener(ProfileEditActivity paramProfileEditActivity)
  {
    this.profileEditActivity = paramProfileEditActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
