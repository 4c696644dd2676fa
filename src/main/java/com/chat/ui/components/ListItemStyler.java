/*
 * Sets the owner's textColor and textSize on each laid-out list row that is a TextView, and
 * reposts itself while fewer rows are laid out than the adapter holds.
 */
package com.chat.ui.components;

import android.view.View;
import android.widget.TextView;

final class ListItemStyler implements Runnable{
	final ListAttacher parent;
	ListItemStyler(ListAttacher parent){
		this.parent=parent;
	}
	@Override
	public final void run() {
	       int count = parent.owner.listView.getChildCount();
           // For example, with 5 items and 3 rows laid out, it reposts and still styles those 3
           // rows now.
           if (count != parent.owner.listView.getCount()) {
	           parent.owner.handler.post(this);
           }
	       for (int i = 0; i < count; i++) {
	           View view = parent.owner.listView.getChildAt(i);
	           if(view instanceof TextView){
	        	   ((TextView) view).setTextColor(parent.owner.textColor);
	        	   ((TextView) view).setTextSize(parent.owner.textSize);
	           }
	       }
	}
}
