/*
 * A Runnable that ends the given activity's list refresh. completeRefreshDelayed posts it after a
 * delay.
 */
package com.bm.ui.communication;

/**
 * 结束刷新
 */
final class RefreshCompleteTask implements Runnable {
	RefreshCompleteTask(PullRefreshSearchActivity activity) {
		this.activity = activity;
	}

	final PullRefreshSearchActivity activity;

	@Override
	public final void run() {
		activity.refreshListView.onRefreshComplete();
	}
}
