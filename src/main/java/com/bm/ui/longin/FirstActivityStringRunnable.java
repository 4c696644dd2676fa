/*
 * Holds a RegFirstActivity_ and a String captured at construction, and passes both to
 * RegFirstActivity_.access$1800 when the Runnable runs.
 */
package com.bm.ui.longin;

final class FirstActivityStringRunnable implements Runnable {
  final RegFirstActivity_ activity;
  private final String str;

  FirstActivityStringRunnable(RegFirstActivity_ activity, String str) {
    this.activity = activity;
    this.str = str;
  }

  @Override
  public final void run() {
    RegFirstActivity_.access$1800(activity, str);
  }
}
