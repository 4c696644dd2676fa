/*
 * BackgroundExecutor task that runs the inherited refreshUserInfo of BMApplication_ and passes any
 * Throwable to the default uncaught-exception handler.
 */
package com.bm;

import org.androidannotations.api.BackgroundExecutor;

final class RefreshUserTask extends BackgroundExecutor.Task {
    final BMApplication_ app;

    RefreshUserTask(BMApplication_ app, String id, String tag) {
        super(id, 0, tag);
        this.app = app;
    }

    @Override
    public final void execute() {
        try {
            app.super$refreshUserInfo();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
