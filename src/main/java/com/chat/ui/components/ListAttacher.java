/*
 * Moves the dialog's ListView into the builder's own list container. It reposts itself on the
 * builder's handler until getListView returns a view, then queues ListItemStyler if no rows are
 * laid out yet.
 */
package com.chat.ui.components;

import android.view.View;
import android.view.ViewGroup;

final class ListAttacher implements Runnable{
	final ListDialogBuilder owner;
	ListAttacher(ListDialogBuilder builder) {
		owner = builder;
	}

	@Override
	public final void run() {
		owner.listView = owner.dialog.getListView();
		if (owner.listView == null) {
			// 如果视图为null，继续递交消息
			owner.handler.post(this);
		} else {
			ViewGroup parent = (ViewGroup) owner.listView.getParent();
			// 先从原父视图中移除ListView，再放入列表容器
			parent.removeView(owner.listView);
			// The old parent is hidden so that the emptied area takes no space in the dialog.
			parent.setVisibility(View.GONE);
			owner.listContainer.addView(owner.listView);
			if (owner.listView.getChildCount() == 0) {
				owner.handler.post(new ListItemStyler(this));
			}
		}
	}
}
