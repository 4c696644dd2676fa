/*
 * Wraps RegSecondActivity_.access$1900 in a BackgroundExecutor.Task built from the given id and
 * tag with a delay argument of 0. It carries the String passed as val into that call, and any
 * Throwable goes to the thread's default uncaught-exception handler.
 */
package com.bm.ui.longin;

import org.androidannotations.api.BackgroundExecutor;

final class SecondActivitySubmitTask extends BackgroundExecutor.Task {
  final RegSecondActivity_ activity;
  private final String value;

  SecondActivitySubmitTask(RegSecondActivity_ activity, String id, String tag, String val) {
    super(id, 0, tag);
    this.activity = activity;
    value = val;
  }

  @Override
  public final void execute() {
    try {
      RegSecondActivity_.access$1900(activity, value);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler()
            .uncaughtException(Thread.currentThread(), e);
    }
  }
}
