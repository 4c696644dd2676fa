/*
 * Runnable posted by FindDoctorActivity_.setViewVisibility to the main-thread handler; run applies
 * the stored visibility through callSuperSetViewVisibility, which reaches the parent's
 * null-checked setter rather than the override that would post again.
 */
package com.bm.ui.communication;

import android.view.View;

final class ViewVisibilityRunnable
  implements Runnable
{
  final FindDoctorActivity_ activity;
  private final View view;
  private final int visibility;
  
  ViewVisibilityRunnable(FindDoctorActivity_ paramFindDoctorActivity_, View paramView, int paramInt)
  {
    this.activity = paramFindDoctorActivity_;
    this.view = paramView;
    this.visibility = paramInt;
  }
  
  @Override
  public final void run()
  {
    FindDoctorActivity_.callSuperSetViewVisibility(this.activity, this.view, this.visibility);
  }
}
