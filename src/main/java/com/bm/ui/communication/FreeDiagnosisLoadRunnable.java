/*
 * Posted by onLoadComplete. On the main looper it runs the base onLoadComplete, which stops the
 * pull-to-refresh indicator.
 */
package com.bm.ui.communication;

final class FreeDiagnosisLoadRunnable
  implements Runnable
{
  final FreeDiagnosisActivity_ activity;

  FreeDiagnosisLoadRunnable(FreeDiagnosisActivity_ paramFreeDiagnosisActivity_)
  {
    this.activity = paramFreeDiagnosisActivity_;
  }

  @Override
  public final void run()
  {
    FreeDiagnosisActivity_.callSuperOnLoadComplete(this.activity);
  }
}
