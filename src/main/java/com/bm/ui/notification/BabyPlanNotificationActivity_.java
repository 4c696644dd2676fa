/*
 * Subclass that binds BabyPlanNotificationActivityBase to its layout and gives its annotated
 * methods their threads. saveNotifications runs the store write on BackgroundExecutor, and
 * refreshNotifications is posted to a main-looper handler. The list view is looked up in
 * onViewChanged before setupViews runs.
 */
package com.bm.ui.notification;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bm.R;
import com.bm.data.entity.BabyPlanNotification;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BabyPlanNotificationActivity_ extends BabyPlanNotificationActivityBase
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Main-looper handler, so the adapter is only touched on the UI thread, even when the refresh
     * is requested from the background save.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public final void saveNotifications(final List<BabyPlanNotification> records) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BabyPlanNotificationActivity_.super.saveNotifications(records);
                } catch (Throwable e) {
                    // Failures in the background save or the refresh request are passed to the
                    // default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void refreshNotifications() {
        // The refresh is always queued, so when onResume calls it the list updates after the
        // resume callback returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                BabyPlanNotificationActivity_.super.refreshNotifications();
            }
        }
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier around super.onCreate sends the listener
        // registration to it; the old notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.babyplan_notification_list);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The view id differs from the field name, so the lookup uses notificationListView.
        listView = ((ListView) hasViews.findViewById(R.id.notificationListView));
        setupViews();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
