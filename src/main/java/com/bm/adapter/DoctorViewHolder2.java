/*
 * Caches a doctor row's four text views and two image views; DoctorAdapter2 fills it on the first
 * bind and stores it as the row tag.
 */
package com.bm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DoctorViewHolder2 {
	final DoctorAdapter2 adapter;

	public TextView nameView;
	public TextView hospitalView;
	public TextView technicalView;
	public TextView deptView;

	public ImageView avatarView;
	public ImageView badgeView;

	DoctorViewHolder2(DoctorAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}
}
