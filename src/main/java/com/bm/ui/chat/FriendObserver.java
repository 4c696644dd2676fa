/*
 * Content observer that reloads the activity's contacts whenever the observed data changes.
 * Callbacks are delivered through the Handler passed to the constructor.
 */
package com.bm.ui.chat;

import android.database.ContentObserver;
import android.os.Handler;

final class FriendObserver extends ContentObserver
{
  final NewFriendAcitivity activity;

  FriendObserver(NewFriendAcitivity paramNewFriendAcitivity, Handler paramHandler)
  {
    super(paramHandler);
    activity = paramNewFriendAcitivity;
  }

  @Override
  public final void onChange(boolean paramBoolean)
  {
    activity.refreshContacts();
    super.onChange(paramBoolean);
  }
}
