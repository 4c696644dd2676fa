/*
 * Positive-button handler for the nickname dialog. It copies the typed text into the activity's
 * nickname, then either shows a toast for empty text or displays the name and calls
 * refreshSubmitState.
 */
package com.bm.ui.longin;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bm.util.Util;

final class NicknameConfirmListener implements DialogInterface.OnClickListener {
   final RegThirdActivity activity;

   NicknameConfirmListener(RegThirdActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.nickname = this.activity.nicknameInput
            .getText().toString();
      // Only emptiness is checked here; a blank, whitespace-only name is caught later by the
      // submit check.
      if (TextUtils.isEmpty(this.activity.nickname)) {
         this.activity.showToast("姓名不能为空，方便与您的医生进行沟通");
      } else {
         this.activity.nicknameText.setText(Util
               .nullToEmpty(this.activity.nickname));
         this.activity.refreshSubmitState();
      }
   }
}
