/*
 * Hint that matches non-empty text ImageMessageChecker accepts as an image message, yielding the
 * same string resource as CheckHint.
 */
package com.bm.a.hints;

import android.content.Context;
import android.text.TextUtils;

import com.bm.util.ImageMessageChecker;

public final class MatchHint implements Hint {

	private Context context;

	public MatchHint(Context context) {
		this.context = context;
	}

	@Override
	public String getMessage(String text) {
		return this.context.getString(2131165241);
	}

	@Override
	public boolean matches(String text) {
		return !TextUtils.isEmpty(text) && ImageMessageChecker.isImageMessage(text);
	}
}
