/*
 * Runs FriendDetailActivity_'s super loadUserInfo as a BackgroundExecutor task with zero delay.
 * Any throwable goes to the thread's default uncaught-exception handler rather than being dropped
 * by the executor.
 */
package com.bm.ui.chat;

import org.androidannotations.api.BackgroundExecutor;

final class BackgroundLoadTask extends BackgroundExecutor.Task {
    final FriendDetailActivity_ activity;

    BackgroundLoadTask(FriendDetailActivity_ activity, String id, String tag) {
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            FriendDetailActivity_.callSuperLoadUserInfo(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
}
