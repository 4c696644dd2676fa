package com.bm.ui.communication;

import android.view.View;

/**
 * Holds the view and visibility value captured at construction and passes them to
 * CityListActivity_.invokeSuperSetViewVisibility when run.
 */
final class SetVisibilityRunnable implements Runnable {
    final CityListActivity_ activity;

    private final View view;

    private final int visibility;

    SetVisibilityRunnable(CityListActivity_ CityListActivity_, View view1, int i) {
        this.activity = CityListActivity_;
        this.view = view1;
        this.visibility = i;
    }


	@Override
	public final void run() {
		CityListActivity_.invokeSuperSetViewVisibility(activity, view, visibility);
    }
}
