/*
 * Negative-button handler for the height dialog; it only dismisses the dialog and leaves the
 * stored height unchanged.
 */
package com.bm.ui.longin;

import android.content.DialogInterface;

final class HeightCancelListener implements DialogInterface.OnClickListener {
	final RegThirdActivity activity;

	HeightCancelListener(RegThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
