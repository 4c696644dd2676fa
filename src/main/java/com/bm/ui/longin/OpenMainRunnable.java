/*
 * Runnable that, when run, passes its stored RegThirdActivity_ to the static accessor access$1600.
 */
package com.bm.ui.longin;

final class OpenMainRunnable implements Runnable {
   final RegThirdActivity_ activity;

   OpenMainRunnable(RegThirdActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      RegThirdActivity_.access$1600(this.activity);
   }
}
