/*
 * Subclass that binds BabyPlanNoticeListActivityBase to the babyplan_notice_list_item layout and
 * runs its setupViews once the list view is found. onCreate registers this activity on its own
 * view notifier while the superclass is created, and each setContentView overload calls that
 * notifier, which calls onViewChanged.
 */
package com.bm.ui.notification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BabyPlanNoticeListActivity_ extends BabyPlanNoticeListActivityBase
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the previous notifier is restored, is what first triggers
        // onViewChanged.
        setContentView(R.layout.babyplan_notice_list_item);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The list must be assigned before setupViews, which attaches the click listener and
        // adapter to it.
        listView = ((ListView) hasViews.findViewById(R.id.listView));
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
