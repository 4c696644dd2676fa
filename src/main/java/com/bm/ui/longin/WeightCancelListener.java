/*
 * Negative-button handler for the weight dialog; it only dismisses the dialog and leaves the
 * stored weight as it was.
 */
package com.bm.ui.longin;

import android.content.DialogInterface;

final class WeightCancelListener implements DialogInterface.OnClickListener {
   final RegThirdActivity activity;

   WeightCancelListener(RegThirdActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
