/*
 * Resolves an Html image source to a drawable by reading the source text as an integer resource
 * id, and sizes the drawable to its natural dimensions.
 */
package com.bm.ui.cart;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

final class CartImageGetter implements Html.ImageGetter {
	final CartActivity activity;

	CartImageGetter(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Drawable getDrawable(String source) {
		// The source must be a decimal integer; any other text makes parseInt throw
		// NumberFormatException.
		int imageId = Integer.parseInt(source);
		Resources res = activity.getResources();
		Drawable drawable = res.getDrawable(imageId);
		// The drawable needs bounds before it can be drawn. For example, a 48×32 drawable gets
		// bounds 0,0,48,32.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
