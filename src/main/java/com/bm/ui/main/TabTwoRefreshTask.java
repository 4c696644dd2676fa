package com.bm.ui.main;

import org.androidannotations.api.BackgroundExecutor;

final class TabTwoRefreshTask extends BackgroundExecutor.Task {
    final TabTwoActivity_ activity;
    TabTwoRefreshTask(TabTwoActivity_ tabtwoactivity_1, String s1, String s2) {
        // A delay of 0 means the task runs as soon as the executor takes it.
        super(s1, 0, s2);
        activity = tabtwoactivity_1;
    }

    /**
     * Any throwable is handed to the default uncaught handler, so the executor does not swallow
     * it.
     */
    public final void execute() {
        try {
            activity.superRefreshStatus();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
