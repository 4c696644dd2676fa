/*
 * Validates the height typed into the profile dialog and, if it is a whole number from 1 to 500
 * unlike the stored one, shows it with "cm" appended and calls setLoading(true).
 */
package com.bm.ui.setting;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 确认身高变化监听
 */
final class HeightConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * 对使用的activity的引用
	 */
	final ProfileEditActivity activity;

	/**
	 * 构造方法
	 * @param profileEditActivity	使用的activity
	 */
	HeightConfirmListener(ProfileEditActivity profileEditActivity) {
		activity = profileEditActivity;
	}

	/**
	 * 验证身高合法性，不合法给出提示，合法则更新显示
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, so it closes even when the input is rejected.
		dialog.dismiss();
		String text = activity.heightEdit.getText().toString();
		if(TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
			activity.showToast("请正确输入身高");
			return;
		}
		// Digit-only text can still overflow int, e.g. 99999999999, so parseInt may throw; the
		// catch turns that into the same toast.
		try {
			int height = Integer.parseInt(text);
			if(500 < height || 0 >= height) {
				activity.showToast("请正确输入身高");
				return;
			}
		} catch (Exception e) {
			activity.showToast("请正确输入身高");
			return;
		}
		if(TextUtils.isEmpty(activity.userInfo.getHeight()) 
				|| !(activity.userInfo.getHeight().equalsIgnoreCase(((String) text).replace("cm", "")))) {
			activity.heightText.setText(text+"cm");
			activity.setLoading(true);
		}
	}
}
