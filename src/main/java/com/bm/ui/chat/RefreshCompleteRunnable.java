/*
 * Runnable that tells the activity's pull list view that its refresh has finished.
 */
package com.bm.ui.chat;

final class RefreshCompleteRunnable
  implements Runnable
{
  final NewFriendAcitivity activity;

  RefreshCompleteRunnable(NewFriendAcitivity paramNewFriendAcitivity)
  {
    activity = paramNewFriendAcitivity;
  }

  @Override
  public final void run()
  {
    activity.pullListView.onRefreshComplete();
  }
}
