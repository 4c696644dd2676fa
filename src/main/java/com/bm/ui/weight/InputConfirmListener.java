/*
 * Confirm handler for the weight input dialog: it trims the typed text, hands it to the input
 * activity's validation and display routine, then closes the dialog.
 */
package com.bm.ui.weight;

import android.content.DialogInterface;

import com.chat.ui.components.EditDialogBuilder;

final class InputConfirmListener implements DialogInterface.OnClickListener {
	private final EditDialogBuilder dialogBuilder;
	final WeigthInputActivity activity;
	InputConfirmListener(WeigthInputActivity activity, EditDialogBuilder dialogBuilder) {
		this.activity = activity;
		this.dialogBuilder = dialogBuilder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String value = dialogBuilder.getInputText().trim();
		WeigthInputActivity.applyWeightInput(activity, value);
		dialog.dismiss();
	}

}
