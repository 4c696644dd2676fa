/*
 * A dialog button listener that dismisses the dialog whichever button was pressed; it does nothing
 * with the activity it holds.
 */
package com.bm.ui.longin;

import android.content.DialogInterface;

/**
 * <p>
 * Title: DismissDialogListener
 * </p>
 * <p>
 * Description: 取消对话框
 * </p>
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
	final RetrieveSecondBaseActivity activity;

	DismissDialogListener(RetrieveSecondBaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
