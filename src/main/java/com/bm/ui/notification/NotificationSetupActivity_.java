/*
 * Subclass of BabyPlanNotificationEditActivity that sets the baby_plan_notification_edit_layout
 * layout, binds the name, time and repeat text views and the time and repeat rows, then calls
 * setup. It is the screen BabyPlanNotificationActivityBase opens with a notification under "data".
 * View binding happens in onViewChanged, which every setContentView overload triggers.
 */
package com.bm.ui.notification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationSetupActivity_ extends BabyPlanNotificationEditActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registration goes to this instance's notifier because it is current during
        // super.onCreate; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.baby_plan_notification_edit_layout);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        nameView = ((TextView) hasViews.findViewById(R.id.noti_name_view));
        // The two rows are kept as plain Views, with no cast, unlike the text views.
        timeRow = hasViews.findViewById(R.id.time_row);
        repeatView = ((TextView) hasViews.findViewById(R.id.repeat_view));
        timeView = ((TextView) hasViews.findViewById(R.id.time_view));
        repeatRow = hasViews.findViewById(R.id.repeat_row);
        // setup runs only after all five fields are assigned.
        setup();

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
