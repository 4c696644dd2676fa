/*
 * Background sync of public contacts through the activity's sessionHelper. The run is bracketed by
 * the activity's loadingContacts flag, which is set before it starts and cleared when it ends.
 */
package com.bm.ui.chat;

import android.os.AsyncTask;

import com.bm.util.Logger;

final class RefreshContactsTask extends AsyncTask
{
  final PlatformAcitivity activity;

  RefreshContactsTask(PlatformAcitivity paramPlatformAcitivity)
  {
    super();
    activity = paramPlatformAcitivity;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    Logger.logToLogcat("开始刷新", new String[0]);
    Boolean localBoolean;
    try
    {
      activity.sessionHelper.syncPublicContacts();
      localBoolean = Boolean.valueOf(true);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localBoolean = Boolean.valueOf(false);
    }
    return localBoolean;
  }

  /**
   * The pull list is completed and loadingContacts is cleared on both outcomes, so the flag never
   * stays set after a run finishes. Contacts are reloaded and the adapter notified only after a
   * successful sync.
   */
  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Boolean localBoolean = (Boolean)paramObject;
    if (localBoolean.booleanValue())
    {
      activity.refreshContacts();
      activity.adapter.notifyDataSetChanged();
    }
    activity.pullListView.onRefreshComplete();
    activity.loadingContacts = false;
    super.onPostExecute(localBoolean);
  }

  @Override
  protected final void onPreExecute()
  {
    // Set here on the UI thread, before doInBackground starts.
    activity.loadingContacts = true;
    super.onPreExecute();
  }
}
