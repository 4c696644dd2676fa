/*
 * Extends VersionUpdateActivity so that setting the content view binds versionText and
 * updateButton from the layout and then runs initViews. onCreate registers this activity with its
 * own OnViewChangedNotifier, and every setContentView overload fires that notifier afterwards,
 * which calls back into onViewChanged.
 */
package com.bm.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends VersionUpdateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AboutActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = onViewChangedNotifier_;
        // replaceNotifier makes this instance's notifier the current one and returns the previous
        // one, so the static register call below attaches to this notifier; the previous one is
        // restored after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
        setContentView(0x7f030016);
    }

    public void onViewChanged(HasViews hasviews)
    {
        versionText = (TextView)hasviews.findViewById(0x7f0c006c);
        updateButton = (Button)hasviews.findViewById(0x7f0c006d);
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
