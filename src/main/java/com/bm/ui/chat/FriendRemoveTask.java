/*
 * Background task that calls RemoteDataManager.unsubscribe with the current user's mobile and the
 * stripped username. Success means a parsed result code of exactly 1. Then, back on the UI thread,
 * the friendship message at the stored position is removed and the contact list is reloaded.
 */
package com.bm.ui.chat;

import android.os.AsyncTask;

import com.bm.data.adapter.ObjectTypes;
import com.bm.net.RemoteDataManager;
import com.bm.util.Util;

final class FriendRemoveTask extends AsyncTask
{
  final NewFriendAcitivity activity;
  private int position;
  private String username;

  public FriendRemoveTask(NewFriendAcitivity paramNewFriendAcitivity, int paramInt, String paramString)
  {
    super();
    activity = paramNewFriendAcitivity;
    position = paramInt;
    username = paramString;
  }

  /**
   * Unlike FriendActionTask, this gives no feedback on failure: a code other than 1 and an
   * exception both just return false.
   */
  private Boolean runAction()
  {
    String str1 = Util.stripAfterAt(username);
    try
    {
      String str2 = activity.getUserMobile();
      String str3 = RemoteDataManager.unsubscribe(str2, str1);
      if (1 == new ObjectTypes().parseUniResult(str3).getCode())
      {
        return true;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return runAction();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Boolean localBoolean = (Boolean)paramObject;
    // Exceptions from removing the message or reloading are printed so they cannot escape the
    // UI-thread callback.
    try
    {
      if (localBoolean.booleanValue())
      {
        NewFriendAcitivity.removeFriendshipMessage(activity, position);
        activity.refreshContacts();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    super.onPostExecute(localBoolean);
  }
}
