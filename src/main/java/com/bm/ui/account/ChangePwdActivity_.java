/*
 * Binds the change-password screen's three password fields and then runs the base class's setup.
 * onCreate runs the base onCreate with this activity's notifier current, restores the previous
 * notifier and sets the layout. Every setContentView overload fires the notifier, so onViewChanged
 * looks the fields up again and repeats initViews.
 */
package com.bm.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bm.R;
import com.chat.ui.components.EditTextPlus;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePwdActivity_ extends BaseChangePwdActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The listener registered just above belongs to this activity's notifier; restoring the
        // old one afterwards keeps that notifier from staying current.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_change_pwd);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        oldPassword = ((EditTextPlus) hasViews.findViewById(R.id.oldPassword));
        confirmPassword = ((EditTextPlus) hasViews.findViewById(R.id.confirmPassword));
        newPassword = ((EditTextPlus) hasViews.findViewById(R.id.newPassword));
        // initViews sets the input type on all three fields, so it must come after the lookups.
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
