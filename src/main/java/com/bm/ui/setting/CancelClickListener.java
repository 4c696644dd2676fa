/*
 * Dialog button handler that closes its dialog and does nothing else; the stored
 * ProfileEditActivity is not used by onClick.
 */
package com.bm.ui.setting;

import android.content.DialogInterface;

/**
 * 取消修改监听
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
	/**
	 * 对使用的activity的引用
	 */
	final ProfileEditActivity activity;

	/**
	 * 构造方法
	 * @param profileEditActivity	使用的activity
	 */
	CancelClickListener(ProfileEditActivity profileEditActivity) {
		activity = profileEditActivity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.DialogInterface$OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// No input is read here, so the profile is left as it was.
		dialog.dismiss();
	}
}
