/*
 * Subclass of SettingsActivity that wires feedbackItem, protocolItem and introItem to views in its
 * layout and calls initViews once they are set. Binding happens in onViewChanged, which runs
 * whenever any setContentView overload completes, because each overload notifies the notifier this
 * activity registered with in onCreate.
 */
package com.bm.ui.setting;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutAllActivity_ extends SettingsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AboutAllActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = onViewChangedNotifier_;
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
        // Loading the layout here, after the old notifier is restored, triggers onViewChanged, so
        // initViews runs only once the three items are bound; any later setContentView would run
        // it again.
        setContentView(0x7f030017);
    }

    public void onViewChanged(HasViews hasviews)
    {
        feedbackItem = hasviews.findViewById(0x7f0c0075);
        protocolItem = hasviews.findViewById(0x7f0c0073);
        introItem = hasviews.findViewById(0x7f0c0071);
        initViews();
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
