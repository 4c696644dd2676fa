/*
 * Wraps a RegFirstActivity_ in a Runnable whose run passes it to RegFirstActivity_.access$1900, so
 * that call can be queued and run later.
 */
package com.bm.ui.longin;

final class FirstActivityHideProgressRunnable implements Runnable {
  final RegFirstActivity_ activity;

  FirstActivityHideProgressRunnable(RegFirstActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    RegFirstActivity_.access$1900(activity);
  }
}
