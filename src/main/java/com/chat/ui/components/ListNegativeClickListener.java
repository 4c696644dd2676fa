/*
 * Forwards a click on the list dialog's negative button to the builder's stored listener, with the
 * builder's dialog and BUTTON_NEGATIVE; nothing happens if none is set.
 */
package com.chat.ui.components;

import android.content.DialogInterface;
import android.view.View;

final class ListNegativeClickListener implements View.OnClickListener{
	final ListDialogBuilder owner;
	ListNegativeClickListener(ListDialogBuilder owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		if (owner.negativeListener != null) {
			owner.negativeListener.onClick(owner.dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
