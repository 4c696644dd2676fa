/*
 * Wraps a RegFirstActivity_ in a Runnable whose run passes it to RegFirstActivity_.access$2000, so
 * the call can be queued and run later.
 */
package com.bm.ui.longin;

final class FirstActivityResetRunnable implements Runnable {
  final RegFirstActivity_ activity;

  FirstActivityResetRunnable(RegFirstActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    RegFirstActivity_.access$2000(activity);
  }
}
