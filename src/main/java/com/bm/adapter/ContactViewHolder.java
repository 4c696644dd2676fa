/*
 * Caches a contact row's avatar, name and status views; left non-final, so it can be extended.
 */
package com.bm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
	final ContactAdapter adapter;
	
	public ImageView avatarView;
	public TextView nameView;
	public TextView statusView;

	ContactViewHolder(ContactAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
