/*
 * Wraps RegFirstActivity_.access$2500 in a BackgroundExecutor.Task built from the given id and tag
 * with a delay argument of 0. Any Throwable from the call goes to the thread's default
 * uncaught-exception handler instead of escaping execute.
 */
package com.bm.ui.longin;

import org.androidannotations.api.BackgroundExecutor;

final class FirstActivityVerifyTask extends BackgroundExecutor.Task {
  final RegFirstActivity_ activity;

  FirstActivityVerifyTask(RegFirstActivity_ activity, String id, String tag) {
    super(id, 0, tag);
    this.activity = activity;
  }

  @Override
  public final void execute() {
    try {
      RegFirstActivity_.access$2500(activity);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler()
            .uncaughtException(Thread.currentThread(), e);
    }
  }
}
