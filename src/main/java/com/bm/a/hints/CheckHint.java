/*
 * Hint that matches non-empty text which FileTypes classifies as an image file, and answers with a
 * fixed string resource whatever the input.
 */
package com.bm.a.hints;

import android.content.Context;
import android.text.TextUtils;

import com.bm.util.FileTypes;

public final class CheckHint implements Hint {
	private Context context;

	public CheckHint(Context context) {
		this.context = context;
	}

	@Override
	public String getMessage(String msg) {
		return context.getString(2131165241);
	}

	@Override
	public boolean matches(String msg) {
		return TextUtils.isEmpty(msg) ? false : FileTypes.isImageFile(msg);
	}

}
