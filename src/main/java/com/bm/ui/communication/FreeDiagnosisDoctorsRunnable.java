/*
 * Runs on the main looper after showDoctors posts it. It forwards the captured list to the base
 * showDoctors through the static bridge, so the adapter changes on the UI thread.
 */
package com.bm.ui.communication;

import java.util.List;

final class FreeDiagnosisDoctorsRunnable
  implements Runnable
{
  final FreeDiagnosisActivity_ activity;
  private final List doctors;

  FreeDiagnosisDoctorsRunnable(FreeDiagnosisActivity_ paramFreeDiagnosisActivity_, List paramList)
  {
    this.activity = paramFreeDiagnosisActivity_;
    this.doctors = paramList;
  }

  @Override
  public final void run()
  {
    FreeDiagnosisActivity_.callSuperShowDoctors(this.activity, this.doctors);
  }
}
