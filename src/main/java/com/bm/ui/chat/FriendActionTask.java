/*
 * Background task for a friend-request action. It sends the current user's mobile and the stripped
 * username to RemoteDataManager.listSubscribed and counts the action as done only when the parsed
 * result code is exactly 1. On success, the UI-thread callback removes the friendship message at
 * the stored position and reloads the contacts.
 */
package com.bm.ui.chat;

import android.os.AsyncTask;

import com.bm.data.adapter.ObjectTypes;
import com.bm.net.RemoteDataManager;
import com.bm.util.Util;

final class FriendActionTask extends AsyncTask
{
  final NewFriendAcitivity activity;
  private int position;
  private String username;

  public FriendActionTask(NewFriendAcitivity paramNewFriendAcitivity, int paramInt, String paramString)
  {
    super();
    activity = paramNewFriendAcitivity;
    position = paramInt;
    username = paramString;
  }

  /**
   * A code other than 1 returns false with no feedback. Only an exception shows a toast:
   * publishProgress, called from this background thread, delivers the resource string to
   * onProgressUpdate on the UI thread.
   */
  private Boolean runAction()
  {
    String str1 = Util.stripAfterAt(username);
    try
    {
      String str2 = activity.getUserMobile();
      String str3 = RemoteDataManager.listSubscribed(str2, str1);
      if (1 == new ObjectTypes().parseUniResult(str3).getCode())
      {
        return true;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      publishProgress(new String[] { activity.getString(2131165473) });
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
    // Exceptions while updating the list are printed rather than thrown, so a failure here cannot
    // crash the UI-thread callback.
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

  @Override
  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    String[] arrayOfString = (String[])paramArrayOfObject;
    String str = arrayOfString[0];
    Util.showToast(activity, str);
    super.onProgressUpdate(arrayOfString);
  }
}
