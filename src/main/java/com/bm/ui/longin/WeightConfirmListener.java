/*
 * Positive-button handler for the weight dialog. It reads the typed weight into the activity and,
 * when the text is numeric, shows it and calls refreshSubmitState.
 */
package com.bm.ui.longin;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bm.util.Util;

final class WeightConfirmListener implements DialogInterface.OnClickListener {
   final RegThirdActivity activity;

   WeightConfirmListener(RegThirdActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Stored before the check, so the submit step in RegThirdActivity validates weight again.
      this.activity.weight = this.activity.weightInput.getText()
            .toString();
      if (TextUtils.isEmpty(this.activity.weight)
            || !Util.isNumeric(this.activity.weight)) {
         this.activity.showToast("请正确输入体重");
         return;
      }
      dialog.dismiss();
      // Only the label gets the kg suffix; weight keeps the bare number that saveProfile sends.
      this.activity.weightText.setText(this.activity.weight + "kg");
      this.activity.refreshSubmitState();
   }
}
