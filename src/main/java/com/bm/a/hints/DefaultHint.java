/*
 * Hint that matches non-empty text which FileTypes classifies as an audio file; its message is a
 * fixed string resource and ignores the input.
 */
package com.bm.a.hints;

import android.content.Context;
import android.text.TextUtils;

import com.bm.util.FileTypes;

public final class DefaultHint implements Hint {

	private Context context;

	public DefaultHint(Context context) {
		this.context = context;
	}

	@Override
	public String getMessage(String message) {
		return this.context.getString(2131165242);
	}

	@Override
	public boolean matches(String text) {
		return TextUtils.isEmpty(text) ? false : FileTypes.isAudioFile(text);
	}
}
