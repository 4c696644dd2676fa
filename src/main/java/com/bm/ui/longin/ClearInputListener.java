/*
 * A click listener that empties the login screen's phone field; LoginAndRegActivity installs it as
 * that field's delete handler.
 */
package com.bm.ui.longin;

import android.view.View;

final class ClearInputListener implements View.OnClickListener {
	final LoginAndRegActivity activity;

	ClearInputListener(LoginAndRegActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View v) {
		this.activity.phoneInput.setText("");
	}
}
