/*
 * Subclass of SettingActivity that binds seven item views (logout, notification, about-all,
 * clear-cache, about, account, function) and then calls initViews. The binding runs in
 * onViewChanged, fired through this instance's OnViewChangedNotifier after any setContentView
 * overload; onCreate registers the activity on that notifier before the parent's onCreate and
 * loads the layout afterwards.
 */
package com.bm.ui.setting;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupActivity_ extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SetupActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = onViewChangedNotifier_;
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
        setContentView(0x7f030061);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Views are kept as plain View with no cast, so any view type with these ids is accepted;
        // an id absent from the layout leaves its field null.
        logoutItem = hasviews.findViewById(0x7f0c01e8);
        notificationItem = hasviews.findViewById(0x7f0c01dd);
        aboutAllItem = hasviews.findViewById(0x7f0c01e0);
        clearCacheItem = hasviews.findViewById(0x7f0c01e4);
        aboutItem = hasviews.findViewById(0x7f0c01e2);
        accountItem = hasviews.findViewById(0x7f0c01d6);
        functionItem = hasviews.findViewById(0x7f0c01da);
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
