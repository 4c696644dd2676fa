/*
 * Runnable that, when run, passes its stored RegThirdActivity_ to the static accessor access$1800.
 */
package com.bm.ui.longin;

final class DisableSubmitRunnable implements Runnable {
   final RegThirdActivity_ activity;

   DisableSubmitRunnable(RegThirdActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      RegThirdActivity_.access$1800(this.activity);
   }
}
