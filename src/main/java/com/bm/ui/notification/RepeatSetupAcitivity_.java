/*
 * Subclass of RepeatSetupActivity that sets the repeat_setup_activity_layout layout, binds a list
 * view and a title text view, then calls setup. onCreate registers this activity on its own view
 * notifier, and every setContentView overload notifies it, so binding and setup follow each layout
 * change.
 */
package com.bm.ui.notification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepeatSetupAcitivity_ extends RepeatSetupActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the old notifier is restored; this call is what first runs onViewChanged.
        setContentView(R.layout.repeat_setup_activity_layout);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        // The title field is found under the repeat_name_view id.
        titleView = ((TextView) hasViews.findViewById(R.id.repeat_name_view));
        // setup comes after both lookups so it sees the assigned views.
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
