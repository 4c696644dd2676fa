/*
 * Caches a contact card row's avatar, status and name views, which ContactCardAdapter keeps as the
 * row tag.
 */
package com.bm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactCardViewHolder {
	final ContactCardAdapter adapter;
	
	public ImageView avatarView;
	public TextView statusView;
	public TextView nameView;
	
	ContactCardViewHolder(ContactCardAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
