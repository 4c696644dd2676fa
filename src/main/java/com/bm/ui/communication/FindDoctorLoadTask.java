/*
 * Runs the area-loading step of FindDoctorActivity_ as a BackgroundExecutor task, calling it
 * through the static bridge. Any Throwable it raises is caught so the worker thread does not end
 * with it unreported.
 */
package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Executor task that runs FindDoctorActivity_.callSuperLoadAreas off the UI thread.
 */
final class FindDoctorLoadTask extends Task
{
  final FindDoctorActivity_ activity;

  FindDoctorLoadTask(FindDoctorActivity_ paramFindDoctorActivity_, String paramString1, String paramString2)
  {
    // The two strings are passed as the task id and serial key, and the delay of 0 lets the
    // executor start it without waiting.
    super(paramString1, 0, paramString2);
    this.activity = paramFindDoctorActivity_;
  }

  @Override
  public final void execute()
  {
    try
    {
      FindDoctorActivity_.callSuperLoadAreas(this.activity);
    }
    catch (Throwable localThrowable)
    {
      // Reports the failure to the default uncaught-exception handler as if thrown on the current
      // worker thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
