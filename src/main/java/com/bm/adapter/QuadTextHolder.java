/*
 * ContactViewHolder subclass that adds four text views; it passes the ContactDoctorAdapter to
 * super and also keeps it as adapter2.
 */
package com.bm.adapter;

import android.widget.TextView;

final class QuadTextHolder extends ContactViewHolder {
	
    public TextView timeView;
    public TextView nameView2;
    public TextView valueView;
    public TextView extraView;
    final ContactDoctorAdapter adapter2;

    QuadTextHolder(ContactDoctorAdapter adapter) {
        super(adapter);
        this.adapter2 = adapter;
    }
}
