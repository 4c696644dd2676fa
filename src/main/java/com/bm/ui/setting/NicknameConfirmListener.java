/*
 * Positive button of the nickname dialog. It reads the typed name from the activity's nicknameEdit
 * and shows it in nicknameText, then calls setLoading(true), but only when the name is non-empty
 * and differs from originalNickname, which was captured when the dialog opened.
 */
package com.bm.ui.setting;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bm.util.Util;

final class NicknameConfirmListener
  implements DialogInterface.OnClickListener
{
  final ProfileEditActivity profileEditActivity;

  NicknameConfirmListener(ProfileEditActivity paramProfileEditActivity)
  {
    this.profileEditActivity = paramProfileEditActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    String str = this.profileEditActivity.nicknameEdit.getText().toString();
    // Empty input only shows a toast and leaves nicknameText unchanged.
    if (TextUtils.isEmpty(str)) {
      Util.showToast(this.profileEditActivity, "姓名不能为空，方便与您的医生进行沟通");
    } else if ((this.profileEditActivity.originalNickname == null) || (!this.profileEditActivity.originalNickname.equals(str))) {
      this.profileEditActivity.nicknameText.setText(str);
      this.profileEditActivity.setLoading(true);
    }
  }
}
