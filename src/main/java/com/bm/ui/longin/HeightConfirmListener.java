/*
 * Positive-button handler for the height dialog. It reads the typed height into the activity and,
 * when the text is numeric, shows it with a cm suffix and calls refreshSubmitState.
 */
package com.bm.ui.longin;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bm.util.Util;

final class HeightConfirmListener implements DialogInterface.OnClickListener {
	final RegThirdActivity activity;

	HeightConfirmListener(RegThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The raw text is stored before the check, so the submit step in RegThirdActivity
		// validates height again.
		this.activity.height = this.activity.heightInput.getText().toString();
		if (TextUtils.isEmpty(this.activity.height) || !Util.isNumeric(this.activity.height)) {
			this.activity.showToast("请正确输入身高");
			return;
		}
		dialog.dismiss();
		this.activity.heightText.setText(this.activity.height + "cm");
		this.activity.refreshSubmitState();
	}
}
