/*
 * Forwards a click on the edit dialog's positive button to the builder's stored listener, with its
 * dialog and BUTTON_POSITIVE; nothing happens if none is set.
 */
package com.chat.ui.components;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener{
	final EditDialogBuilder owner;
	PositiveClickListener(EditDialogBuilder owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
			if (owner.positiveListener != null) {
				owner.positiveListener.onClick(owner.dialog, DialogInterface.BUTTON_POSITIVE);
			}
	}
}
