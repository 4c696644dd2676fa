/*
 * Binds the home tab. onCreate routes listener registrations made during super.onCreate to this
 * instance's notifier, restores the previous notifier, and then sets the layout. Every
 * setContentView overload calls super and then notifies, so onViewChanged looks up the three entry
 * views, the pager, its indicator and the scroll view, and then calls initViews.
 */
package com.bm.ui.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.bm.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the home tab layout, binds its views and then runs initViews.
 */
public final class HomeActivity_ extends HomeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so base-class setup finishes before the views are bound.
        setContentView(R.layout.activity_home_tab);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The entry fields are plain Views, so any view type works in the layout; the other three
        // are cast and would throw ClassCastException on a different type.
        planEntry = hasViews.findViewById(R.id.plan_entry);
        vipEntry = hasViews.findViewById(R.id.vip_entry);
        recordEntry = hasViews.findViewById(R.id.record_entry);
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.page_indicator));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scroll_view));
        // Runs only after all six lookups, so initViews can use every field; a missing id leaves
        // that field null.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
