/*
 * Holds a RegSecondActivity_ and two ints captured at construction, and passes all three, in the
 * same order, to RegSecondActivity_.access$1800 when run.
 */
package com.bm.ui.longin;

final class SecondActivityTwoIntRunnable implements Runnable {
  final RegSecondActivity_ activity;
  private final int res1;
  private final int res2;

  SecondActivityTwoIntRunnable(RegSecondActivity_ activity, int res1, int res2) {
    this.activity = activity;
    this.res1 = res1;
    this.res2 = res2;
  }

  @Override
  public final void run() {
    RegSecondActivity_.access$1800(activity, res1, res2);
  }
}
