/*
 * Dialog click handler that only dismisses the dialog; the weight input dialog uses it for its
 * cancel-labelled button.
 */
package com.bm.ui.weight;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener{
	final WeigthInputActivity activity;
	DismissListener(WeigthInputActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
