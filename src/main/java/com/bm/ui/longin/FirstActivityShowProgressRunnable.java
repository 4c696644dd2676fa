/*
 * Wraps a RegFirstActivity_ in a Runnable whose run passes it to RegFirstActivity_.access$1600, so
 * that call can be queued and run later.
 */
package com.bm.ui.longin;

final class FirstActivityShowProgressRunnable implements Runnable {
  final RegFirstActivity_ activity;

  FirstActivityShowProgressRunnable(RegFirstActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    RegFirstActivity_.access$1600(activity);
  }
}
