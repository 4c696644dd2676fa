/*
 * Posted by onPreLoad onto the main looper. When run, it calls the base onPreLoad through the
 * static bridge.
 */
package com.bm.ui.communication;

final class FreeDiagnosisPreLoadRunnable
  implements Runnable
{
  final FreeDiagnosisActivity_ activity;

  FreeDiagnosisPreLoadRunnable(FreeDiagnosisActivity_ paramFreeDiagnosisActivity_)
  {
    this.activity = paramFreeDiagnosisActivity_;
  }

  @Override
  public final void run()
  {
    FreeDiagnosisActivity_.callSuperOnPreLoad(this.activity);
  }
}
