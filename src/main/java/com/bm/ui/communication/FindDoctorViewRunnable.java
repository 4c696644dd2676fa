package com.bm.ui.communication;

import android.view.View;

/**
 * Carries a view and a visibility flag to FindDoctorActivity_.callSuperSetViewEnabled for
 * execution on the posting thread.
 */
final class FindDoctorViewRunnable
  implements Runnable
{
  final FindDoctorActivity_ activity;
  private final boolean visibile;
  private final View view;

  FindDoctorViewRunnable(FindDoctorActivity_ paramFindDoctorActivity_, View paramView, boolean paramBoolean)
  {
    this.activity = paramFindDoctorActivity_;
    this.view = paramView;
    this.visibile = paramBoolean;
  }

  @Override
  public final void run()
  {
    FindDoctorActivity_.callSuperSetViewEnabled(this.activity, this.view, this.visibile);
  }
}
