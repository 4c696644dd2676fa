package com.bm.util;

import android.content.DialogInterface;

/**
 * 确定按钮：关闭对话框。
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
