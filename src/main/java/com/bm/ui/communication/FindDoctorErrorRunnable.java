package com.bm.ui.communication;

/**
 * Posted to the main thread; it hands the stored message to
 * FindDoctorActivity_.callSuperShowToast3.
 */
final class FindDoctorErrorRunnable
  implements Runnable
{
  final FindDoctorActivity_ activity;
  private final String message;

  FindDoctorErrorRunnable(FindDoctorActivity_ paramFindDoctorActivity_, String paramString)
  {
    this.activity = paramFindDoctorActivity_;
    this.message = paramString;
  }

  @Override
  public final void run()
  {
    FindDoctorActivity_.callSuperShowToast3(this.activity, this.message);
  }
}
