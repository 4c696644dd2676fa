package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with zero delay. Any Throwable from invokeSuperLoadAreas is handed to the default
 * uncaught exception handler rather than being dropped.
 */
final class LoadCitiesTask extends BackgroundExecutor.Task {
    final CityListActivity_ activity;

    LoadCitiesTask(CityListActivity_ CityListActivity_, String id, String codeName) {
        super(id, 0, codeName);
        this.activity = CityListActivity_;
    }


	@Override
	public final void execute() {
		try {
			CityListActivity_.invokeSuperLoadAreas(activity);
		} catch (Throwable throwable1) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), throwable1);
		}
    }
}
