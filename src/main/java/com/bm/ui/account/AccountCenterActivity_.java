/*
 * Binds the account-center screen's views and then runs the base class's setup. onCreate makes
 * this activity's OnViewChangedNotifier the current one while the base onCreate runs, then sets
 * the layout. Every setContentView overload fires that notifier, so onViewChanged looks up the six
 * views by id and calls initViews. The view fields stay null until the first setContentView call,
 * and each later call looks them up again and reruns initViews.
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

public final class AccountCenterActivity_ extends BaseAccountCenterActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier current notifier is kept so it can be put back after super.onCreate;
        // registering while this one is current makes this activity a listener of its own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below is what leads to
        // onViewChanged.
        setContentView(R.layout.activity_account_center);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        changePwdLayout = ((View) hasViews.findViewById(R.id.changePwdLayout));
        aboutLayout = ((View) hasViews.findViewById(R.id.aboutLayout));
        mobileText = ((TextView) hasViews.findViewById(R.id.mobileText));
        cardStatusText = ((TextView) hasViews.findViewById(R.id.cardStatusText));
        cardLayout = hasViews.findViewById(R.id.cardLayout);
        bindCardLayout = ((View) hasViews.findViewById(R.id.bindCardLayout));
        // Runs last because initViews attaches click listeners to these fields and needs them
        // bound first.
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
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
