/*
 * Holds a RegFirstActivity_ and an int captured at construction, and passes both to
 * RegFirstActivity_.access$1700 when run.
 */
package com.bm.ui.longin;

final class FirstActivityIntRunnable implements Runnable {
  final RegFirstActivity_ activity;
  private final int res;

  FirstActivityIntRunnable(RegFirstActivity_ activity, int res) {
    this.activity = activity;
    this.res = res;
  }

  @Override
  public final void run() {
    RegFirstActivity_.access$1700(activity, res);
  }
}
