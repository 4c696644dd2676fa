/*
 * Runnable that, when run, passes its stored RegThirdActivity_ to the static accessor access$2000.
 */
package com.bm.ui.longin;

final class SaveProfileRunnable implements Runnable {
   final RegThirdActivity_ activity;

   SaveProfileRunnable(RegThirdActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      RegThirdActivity_.access$2000(this.activity);
   }
}
