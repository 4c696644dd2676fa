/*
 * Ends the pull-to-refresh animation of a ContactListActivity. It is posted to the list view, so
 * it runs on the main thread.
 */
package com.bm.ui.chat;

final class ContactRefreshRunnable implements Runnable {
    final ContactListActivity activity;

    public final void run() {
        activity.pullListView.onRefreshComplete();
    }

    ContactRefreshRunnable(ContactListActivity contactlistactivity) {
        activity = contactlistactivity;
    }
}
