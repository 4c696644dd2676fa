/*
 * Runs one call of MessageService_.runBackgroundTask as a BackgroundExecutor task with the given
 * id and tag and zero delay, and hands any Throwable to the default uncaught-exception handler.
 */
package com.app.service;

import org.androidannotations.api.BackgroundExecutor;

final class MessageServiceTask extends BackgroundExecutor.Task {
    MessageServiceTask(final MessageService_ service1, final String id, final String tag) {
        super(id, 0, tag);
        this.service = service1;
    }

    @Override
    public final void execute() {
        try {
            MessageService_.runBackgroundTask(service);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final MessageService_ service;
}
