/*
 * Runnable that DoctorSearchBaseActivity.updateListAdapter schedules 100 ms after refreshing a
 * list; run resizes that ListView through Util.setListViewHeightByChildren.
 */
package com.bm.ui.communication;

import android.widget.ListView;

import com.bm.util.Util;

final class ListHeightRunnable
  implements Runnable
{
  final DoctorSearchBaseActivity activity;
  private final ListView listView;
  
  ListHeightRunnable(DoctorSearchBaseActivity paramDoctorSearchBaseActivity, ListView paramListView)
  {
    this.activity = paramDoctorSearchBaseActivity;
    this.listView = paramListView;
  }
  
  @Override
  public final void run()
  {
    Util.setListViewHeightByChildren(this.listView);
  }
}
