package com.bm.ui.communication;

import java.util.List;

/**
 * Holds the news list captured at construction and passes it to CogActivity_.invokeSuperShowNews when run.
 */
final class ShowNewsRunnable implements Runnable {
    final CogActivity_ activity;

    private final List news;

    ShowNewsRunnable(CogActivity_ CogActivity_, List list) {
        this.activity = CogActivity_;
        this.news = list;
    }


	@Override
	public final void run() {
		CogActivity_.invokeSuperShowNews(activity, news);
    }
}
