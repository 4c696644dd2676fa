package com.bm.ui.communication;

/**
 * Holds the text captured at construction and passes it to CityListActivity_.invokeSuperShowToast2 when run.
 */
final class ShowMessageRunnable implements Runnable {
    final CityListActivity_ activity;

    private final String message;

    ShowMessageRunnable(CityListActivity_ CityListActivity_, String s) {
        this.activity = CityListActivity_;
        this.message = s;
    }


	@Override
	public final void run() {
		CityListActivity_.invokeSuperShowToast2(activity, message);
    }
}
