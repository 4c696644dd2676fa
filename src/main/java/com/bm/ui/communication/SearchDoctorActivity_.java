/*
 * Completes DoctorTabActivity. onCreate fetches the layout inflater, runs the superclass creation
 * with this instance's view notifier active, and then sets the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged to bind the header and run init, so init
 * runs after every content change.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chat.ui.components.DefaultHeader;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchDoctorActivity_ extends DoctorTabActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the length of super.onCreate, so listeners
        // registered there, this one included, land on this instance. The previous notifier is
        // restored right afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so the inflater field is already set inside it.
        inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903133);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        header = ((DefaultHeader) hasViews.findViewById(2131493058));
        init();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

}
