/*
 * Dialog button handler that dismisses the dialog and runs a FriendRemoveTask through TaskRunner.
 * The task gets the list position and username captured when this listener was built.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;

import com.bm.util.TaskRunner;

final class RejectClickListener
  implements DialogInterface.OnClickListener
{
  final NewFriendAcitivity activity;
  /**
   * The task uses this position to remove the message row, but only after the server confirms with
   * code 1.
   */
  private final int position;
  private final String username;

  RejectClickListener(NewFriendAcitivity paramNewFriendAcitivity, int paramInt, String paramString)
  {
    activity = paramNewFriendAcitivity;
    position = paramInt;
    username = paramString;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    FriendRemoveTask localFriendRemoveTask = new FriendRemoveTask(activity, position, username);
    TaskRunner.execute(localFriendRemoveTask, new String[0]);
  }
}
