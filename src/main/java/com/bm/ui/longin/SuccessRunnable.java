/*
 * Runnable that, when run, passes its stored RegThirdActivity_ and message to the static accessor
 * access$1900.
 */
package com.bm.ui.longin;

final class SuccessRunnable implements Runnable {
   final RegThirdActivity_ activity;
   private final String message;

   SuccessRunnable(RegThirdActivity_ activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      RegThirdActivity_.access$1900(this.activity, this.message);
   }
}
