/*
 * Adds view binding to SoundSettingActivity: after the layout is set, onViewChanged assigns the
 * CheckBox toggleBox and the TextView statusText and calls initViews. The activity owns one
 * OnViewChangedNotifier, registers itself on it during onCreate by briefly making it the current
 * notifier, and each setContentView overload fires it once the parent has installed the view.
 */
package com.bm.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupNotificationActivity_ extends SoundSettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SetupNotificationActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = onViewChangedNotifier_;
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
        // This call comes after the notifier swap is undone, and through the override it is what
        // first runs onViewChanged and initViews.
        setContentView(0x7f030063);
    }

    public void onViewChanged(HasViews hasviews)
    {
        toggleBox = (CheckBox)hasviews.findViewById(0x7f0c01ec);
        statusText = (TextView)hasviews.findViewById(0x7f0c01e9);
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
