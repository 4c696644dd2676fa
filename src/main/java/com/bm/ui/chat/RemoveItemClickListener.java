/*
 * Dialog button handler that removes the friendship message at the stored position and reloads
 * contacts directly. Unlike RejectClickListener and ActionClickListener, it makes no server call.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;

final class RemoveItemClickListener
  implements DialogInterface.OnClickListener
{
  final NewFriendAcitivity activity;
  private final int position;

  RemoveItemClickListener(NewFriendAcitivity paramNewFriendAcitivity, int paramInt)
  {
    activity = paramNewFriendAcitivity;
    position = paramInt;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    NewFriendAcitivity.removeFriendshipMessage(activity, position);
    activity.refreshContacts();
  }
}
