/*
 * Background task with zero delay that passes its stored RegThirdActivity_ to the static accessor
 * access$2200; the id and tag go to BackgroundExecutor.Task.
 */
package com.bm.ui.longin;

import org.androidannotations.api.BackgroundExecutor;

final class LoginTask extends BackgroundExecutor.Task {
   final RegThirdActivity_ activity;

   LoginTask(RegThirdActivity_ activity, String id, String tag) {
      super(id, 0, tag);
      this.activity = activity;
   }

   @Override
   public final void execute() {
      try {
         RegThirdActivity_.access$2200(this.activity);
      } catch (Throwable throwable) {
         // Any Throwable, errors included, goes to the default uncaught-exception handler for the
         // current thread.
         Thread.UncaughtExceptionHandler handl = Thread.getDefaultUncaughtExceptionHandler();
         Thread t = Thread.currentThread();
         handl.uncaughtException(t, throwable);
      }
   }
}
