/*
 * Keeps the activity and the list reference until the Runnable runs. The list itself is stored,
 * not a copy, so changes made to it before run() are what the callee receives.
 */
package com.bm.ui.communication;

import java.util.ArrayList;

/**
 * Posted runnable that passes the stored doctor list to FindDoctorActivity_.callSuperOpenDoctorSearchResult.
 */
final class FindDoctorDoctorsRunnable
  implements Runnable
{
  final FindDoctorActivity_ activity;
  private final ArrayList doctors;

  FindDoctorDoctorsRunnable(FindDoctorActivity_ paramFindDoctorActivity_, ArrayList paramArrayList)
  {
    this.activity = paramFindDoctorActivity_;
    this.doctors = paramArrayList;
  }

  @Override
  public final void run()
  {
    FindDoctorActivity_.callSuperOpenDoctorSearchResult(this.activity, this.doctors);
  }
}
