/*
 * Wraps the doctor search of FindDoctorActivity_ in a BackgroundExecutor task so it runs away from
 * the UI thread. Errors from the search are caught here rather than escaping execute().
 */
package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Executor task that runs FindDoctorActivity_.callSuperSearchDoctors off the UI thread.
 */
final class FindDoctorRefreshTask extends Task
{
  final FindDoctorActivity_ activity;

  FindDoctorRefreshTask(FindDoctorActivity_ paramFindDoctorActivity_, String paramString1, String paramString2)
  {
    // The id and serial strings from the caller go straight to Task, with no start delay.
    super(paramString1, 0, paramString2);
    this.activity = paramFindDoctorActivity_;
  }

  @Override
  public final void execute()
  {
    try
    {
      FindDoctorActivity_.callSuperSearchDoctors(this.activity);
    }
    catch (Throwable localThrowable)
    {
      // Hands the caught error to the process-wide default handler, naming the worker thread as
      // its origin.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
