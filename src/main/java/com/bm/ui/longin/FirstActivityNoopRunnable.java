/*
 * Wraps a RegFirstActivity_ in a Runnable whose run passes it to RegFirstActivity_.access$2200, so
 * the call can be queued and run later.
 */
package com.bm.ui.longin;

final class FirstActivityNoopRunnable implements Runnable {
  final RegFirstActivity_ activity;

  FirstActivityNoopRunnable(RegFirstActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    RegFirstActivity_.access$2200(activity);
  }
}
