/*
 * Binds the account screen's views and starts its setup. onCreate installs this instance's
 * notifier and registers the activity with it while super.onCreate runs, restores the previous
 * notifier, and then sets the layout. Each setContentView overload calls super and then notifies,
 * which runs onViewChanged to look up the phone and id TextViews and call setupViews. setupViews
 * therefore runs again after every later setContentView call, and the two fields are null before
 * the first call.
 */
package com.bm.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of AccountInfoActivity that binds the user id and mobile views, then runs setupViews.
 */
public final class AccountInfoActivity_ extends AccountInfoActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so base-class setup finishes before any view lookup.
        setContentView(R.layout.activity_account_info);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mobileText = ((TextView) hasViews.findViewById(R.id.text_user_phone));
        userIdText = ((TextView) hasViews.findViewById(R.id.text_user_id));
        setupViews();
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
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
