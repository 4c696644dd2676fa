/*
 * Completes FriendInfoActivity by binding its views once the layout is set. onCreate runs the
 * superclass creation with this instance's notifier active, and then sets the layout. Every
 * setContentView overload then fires onViewChanged, which looks up the avatar, name, mobile, area,
 * add and chat views before running init.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchMamiResultActivity_ extends FriendInfoActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903135);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        avatarView = ((ImageView) hasViews.findViewById(2131493195));
        mobileView = ((TextView) hasViews.findViewById(2131493199));
        areaView = ((TextView) hasViews.findViewById(2131493201));
        addButton = ((Button) hasViews.findViewById(2131493202));
        chatButton = ((Button) hasViews.findViewById(2131493204));
        nameView = ((TextView) hasViews.findViewById(2131493197));
        // init runs last, so all six fields are already assigned when it starts.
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
