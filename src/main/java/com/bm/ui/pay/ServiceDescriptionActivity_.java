/*
 * Supplies VipTipActivity with its content text view and then runs its initViews. onCreate
 * installs a private OnViewChangedNotifier only while the parent's onCreate runs, then sets the
 * service description layout. Each setContentView variant fires the notifier, and onViewChanged
 * then looks up the text view and calls initViews.
 */
package com.bm.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceDescriptionActivity_ extends VipTipActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.service_description_activity_layout);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        // Looked up on every notification, so replacing the content view rebinds this field before
        // initViews runs again.
        contentText = (TextView) hasViews.findViewById(R.id.content_text);

        initViews();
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

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

}
