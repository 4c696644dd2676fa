/*
 * Dialog click handler that only dismisses its dialog; the weight list uses it for the delete
 * confirmation's cancel button.
 */
package com.bm.ui.weight;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	final WeightListActivity activity;
	CancelListener(WeightListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
