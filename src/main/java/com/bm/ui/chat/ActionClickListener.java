/*
 * Dialog button handler that dismisses the dialog and then starts a FriendActionTask through
 * TaskRunner with an empty String array as arguments. The task gets the list position and username
 * that were captured when this listener was built.
 */
package com.bm.ui.chat;

import android.content.DialogInterface;

import com.bm.util.TaskRunner;

final class ActionClickListener
  implements DialogInterface.OnClickListener
{
  final NewFriendAcitivity activity;
  private final int position;
  private final String username;

  ActionClickListener(NewFriendAcitivity paramNewFriendAcitivity, int paramInt, String paramString)
  {
    activity = paramNewFriendAcitivity;
    position = paramInt;
    username = paramString;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The dialog is dismissed before the task starts, so it is gone while the network call runs.
    paramDialogInterface.dismiss();
    FriendActionTask localFriendActionTask = new FriendActionTask(activity, position, username);
    TaskRunner.execute(localFriendActionTask, new String[0]);
  }
}
