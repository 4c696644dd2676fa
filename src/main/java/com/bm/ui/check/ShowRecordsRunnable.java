/*
 * Runnable that passes the captured list to FirstCheckActivity_.access$2000; unlike the tasks, it
 * catches nothing.
 */
package com.bm.ui.check;

import java.util.List;

final class ShowRecordsRunnable implements Runnable {
	private final List list;
	final FirstCheckActivity_ activity;

	ShowRecordsRunnable(FirstCheckActivity_ firstCheckActivity_, List list) {
		activity = firstCheckActivity_;
		this.list = list;
	}

	@Override
	public final void run() {
		FirstCheckActivity_.access$2000(activity, list);
	}
}
