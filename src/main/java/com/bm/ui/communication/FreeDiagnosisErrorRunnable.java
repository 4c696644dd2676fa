/*
 * Posted by showError onto the main looper. When run, it passes the stored message to the base
 * showError through the static bridge, so the toast is shown from the UI thread.
 */
package com.bm.ui.communication;

final class FreeDiagnosisErrorRunnable
  implements Runnable
{
  final FreeDiagnosisActivity_ activity;
  private final String message;

  FreeDiagnosisErrorRunnable(FreeDiagnosisActivity_ paramFreeDiagnosisActivity_, String paramString)
  {
    this.activity = paramFreeDiagnosisActivity_;
    this.message = paramString;
  }

  @Override
  public final void run()
  {
    FreeDiagnosisActivity_.callSuperShowError(this.activity, this.message);
  }
}
