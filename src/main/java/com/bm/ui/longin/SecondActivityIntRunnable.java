/*
 * Holds a RegSecondActivity_ and an int captured at construction, and passes both to
 * RegSecondActivity_.access$1700 when the Runnable runs.
 */
package com.bm.ui.longin;

final class SecondActivityIntRunnable implements Runnable {
  final RegSecondActivity_ activity;
  private final int res;

  SecondActivityIntRunnable(RegSecondActivity_ activity, int res) {
    this.activity = activity;
    this.res = res;
  }

  @Override
  public final void run() {
    RegSecondActivity_.access$1700(activity, res);
  }
}
