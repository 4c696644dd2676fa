/*
 * Runnable that, when run, passes its stored RegThirdActivity_ to the static accessor access$2100.
 */
package com.bm.ui.longin;

final class ResumeRunnable implements Runnable {
   final RegThirdActivity_ activity;

   ResumeRunnable(RegThirdActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      RegThirdActivity_.access$2100(this.activity);
   }
}
