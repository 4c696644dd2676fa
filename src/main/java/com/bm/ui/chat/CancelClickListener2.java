/*
 * Dialog button handler that cancels the dialog it was clicked in. Unlike dismiss, cancel also
 * fires that dialog's cancel listener, if one is set.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;

final class CancelClickListener2
  implements DialogInterface.OnClickListener
{
  final NewFriendAcitivity activity;

  CancelClickListener2(NewFriendAcitivity paramNewFriendAcitivity)
  {
    activity = paramNewFriendAcitivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
