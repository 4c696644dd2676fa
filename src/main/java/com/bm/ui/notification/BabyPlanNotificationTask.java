/*
 * Runs the activity's saveNotifications on a background executor, using the list captured at
 * construction. Any Throwable it raises goes to the thread's default uncaught exception handler
 * instead of being lost on the executor thread.
 */
package com.bm.ui.notification;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

@SuppressWarnings("rawtypes")
final class BabyPlanNotificationTask extends BackgroundExecutor.Task {

	final BabyPlanNotificationActivity_ activity;
	private final List notifications;

	BabyPlanNotificationTask(
			com.bm.ui.notification.BabyPlanNotificationActivity_ activity2,
			String serial, String tag, List notifications) {
		super(serial, 0, tag);
		this.activity = activity2;
		this.notifications = notifications;
	}

    @Override
    public final void execute() {
        try {
            activity.saveNotifications(notifications);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
