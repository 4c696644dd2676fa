/*
 * Resolves image sources in HTML text by treating each source string as a drawable resource id of
 * the owning activity, sized to its intrinsic bounds.
 */
package com.bm.ui.weight;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class HtmlImageGetter implements Html.ImageGetter {
	final HtmlSpanActivity activity;
	
	HtmlImageGetter(HtmlSpanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final Drawable getDrawable(String source) {  
		int id = Integer.parseInt(source);  
		
		Drawable img = activity.getResources().getDrawable(id);  
		
		img.setBounds(0, 0, img.getIntrinsicWidth(),img.getIntrinsicHeight());
		
		return img;  
	}  
}
