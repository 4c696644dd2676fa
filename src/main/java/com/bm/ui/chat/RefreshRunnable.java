/*
 * Closes the pull-to-refresh indicator of the activity that started the given MessageLoadTask,
 * which posts this with a delay.
 */
package com.bm.ui.chat;

final class RefreshRunnable implements Runnable {
    final MessageLoadTask task;

    RefreshRunnable(MessageLoadTask messageLoadTask) {
        task = messageLoadTask;
    }

    @Override
    public final void run() {
        task.activity.refreshListView.onRefreshComplete();
    }
}
