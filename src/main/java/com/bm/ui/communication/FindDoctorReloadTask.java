/*
 * Performs the hospital-loading step of FindDoctorActivity_ on a BackgroundExecutor worker via the
 * static bridge. Any failure inside that step is caught and forwarded instead of being thrown from
 * execute().
 */
package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Executor task that runs FindDoctorActivity_.callSuperLoadHospitals off the UI thread.
 */
final class FindDoctorReloadTask extends Task
{
  final FindDoctorActivity_ activity;

  FindDoctorReloadTask(FindDoctorActivity_ paramFindDoctorActivity_, String paramString1, String paramString2)
  {
    // Zero delay. The two strings become the task's id and serial key unchanged.
    super(paramString1, 0, paramString2);
    this.activity = paramFindDoctorActivity_;
  }

  @Override
  public final void execute()
  {
    try
    {
      FindDoctorActivity_.callSuperLoadHospitals(this.activity);
    }
    catch (Throwable localThrowable)
    {
      // Forwards the error to the default uncaught-exception handler, reported against the current
      // worker thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
