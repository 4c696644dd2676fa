/*
 * Wraps a RegSecondActivity_ in a Runnable whose run passes it to RegSecondActivity_.access$2000,
 * so the call can be queued and run later.
 */
package com.bm.ui.longin;

final class SecondActivityResetRunnable implements Runnable {
  final RegSecondActivity_ activity;

  SecondActivityResetRunnable(RegSecondActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    RegSecondActivity_.access$2000(activity);
  }
}
