package com.bm.ui.communication;

import android.widget.ListView;

/**
 * Carries a list view and an untyped adapter object to FindDoctorActivity_.callSuperUpdateListAdapter when
 * run on the posting thread.
 */
final class FindDoctorListRunnable
  implements Runnable
{
  final FindDoctorActivity_ activity;
  private final Object adapter;
  private final ListView listView;

  FindDoctorListRunnable(FindDoctorActivity_ paramFindDoctorActivity_, ListView paramListView, Object paramObject)
  {
    this.activity = paramFindDoctorActivity_;
    this.listView = paramListView;
    this.adapter = paramObject;
  }

  @Override
  public final void run()
  {
    FindDoctorActivity_.callSuperUpdateListAdapter(this.activity, this.listView, this.adapter);
  }
}
