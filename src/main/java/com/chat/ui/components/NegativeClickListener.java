/*
 * Forwards a click on the edit dialog's negative button to the builder's stored listener, with its
 * dialog and BUTTON_NEGATIVE; nothing happens if none is set.
 */
package com.chat.ui.components;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener{
	final EditDialogBuilder owner;
	NegativeClickListener(EditDialogBuilder owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		if (owner.negativeListener != null) {
			owner.negativeListener.onClick(owner.dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
