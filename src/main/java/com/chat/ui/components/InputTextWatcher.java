/*
 * Switches the input bar between its send and record buttons: send shows while text is present,
 * record shows while the box is empty.
 */
package com.chat.ui.components;

import android.view.View;

import com.bramerel.ui.util.SimpleTextWatcher;

import org.apache.http.util.TextUtils;

final class InputTextWatcher extends SimpleTextWatcher {
	InputTextWatcher(ChatInputBar ob) {
		outerBar = ob;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, so deleting the last character brings the record button back.
		if (TextUtils.isEmpty(s)) {
			outerBar.sendButton.setVisibility(View.GONE);
			outerBar.recordButton.setVisibility(View.VISIBLE);
		} else {
			outerBar.sendButton.setVisibility(View.VISIBLE);
			outerBar.recordButton.setVisibility(View.GONE);
		}
	}

	private ChatInputBar outerBar;
}
