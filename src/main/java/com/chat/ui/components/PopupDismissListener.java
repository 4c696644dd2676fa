/*
 * Logs when the chat message popup is dismissed.
 */
package com.chat.ui.components;

import android.widget.PopupWindow;

import com.bm.util.Logger;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	PopupDismissListener(ChatMessagePopup ob) {
		outerObject = ob;
	}

	@Override
	public final void onDismiss() {
		Logger.logToLogcat("popwindow dismiss-----------------");
	}

	private ChatMessagePopup outerObject;
}
