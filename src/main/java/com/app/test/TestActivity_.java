/*
 * Subclass of AreaSelectActivity that binds the views. While the superclass onCreate runs,
 * onCreate installs this instance's own OnViewChangedNotifier, then restores the previous notifier
 * and sets the layout. Each setContentView overload notifies the listeners. onViewChanged then
 * binds each view field by resource id and calls setupViews, so setupViews runs only after the
 * views exist.
 */
package com.app.test;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chat.ui.components.TimeTablePanel;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestActivity_ extends AreaSelectActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order replace, register, restore puts this activity's listener on its own notifier
        // without leaving that notifier installed globally.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored; the overridden setContentView
        // still notifies viewNotifier directly.
        setContentView(2130903148);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each id must match a view in the layout; the casts assume these view types.
        districtSpinner = ((Spinner) hasViews.findViewById(2131493417));
        citySpinner = ((Spinner) hasViews.findViewById(2131493416));
        provinceSpinner = ((Spinner) hasViews.findViewById(2131493415));
        confirmButton = ((Button) hasViews.findViewById(2131493419));
        timeTablePanel = ((TimeTablePanel) hasViews.findViewById(2131493414));
        resultText = ((TextView) hasViews.findViewById(2131493418));
        barImage = ((ImageView) hasViews.findViewById(2131493413));
        // Called last, because setupViews uses every field bound above.
        setupViews();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }
}
