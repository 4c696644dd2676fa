/*
 * Negative button of the height dialog: it only dismisses the dialog, so heightText keeps its
 * previous value.
 */
package com.bm.ui.setting;

import android.content.DialogInterface;

final class HeightCancelListener implements DialogInterface.OnClickListener
{
  final ProfileEditActivity profileEditActivity;

  HeightCancelListener(ProfileEditActivity paramProfileEditActivity)
  {
    this.profileEditActivity = paramProfileEditActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
