/*
 * Runs FreeDiagnosisActivity_.callSuperLoadData2 for one activity on BackgroundExecutor's thread.
 * Any Throwable it raises is passed to the default uncaught exception handler instead of being
 * swallowed.
 */
package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

final class FreeDiagnosisTask extends BackgroundExecutor.Task {
    final FreeDiagnosisActivity_ activity;

    FreeDiagnosisTask(final FreeDiagnosisActivity_ activity, final String id, final String tag) {
        // The zero is the delay, so the task is scheduled with no wait.
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            FreeDiagnosisActivity_.callSuperLoadData2(activity);
        } catch (final Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
