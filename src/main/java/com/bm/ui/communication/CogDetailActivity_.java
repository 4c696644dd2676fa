/*
 * Fills CogDetailActivity's view fields from the detail layout through the AndroidAnnotations
 * view-change notifier. onCreate installs this activity's notifier around super.onCreate and then
 * sets the layout. Every setContentView overload fires the notifier, which calls onViewChanged to
 * look up and cast the five views before init runs.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.chat.ui.components.MTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CogDetailActivity_ extends CogDetailActivity
        implements
            HasViews,
            OnViewChangedListener
{
    /**
     * Per-instance notifier fired after each content change to run onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Registration made during super.onCreate goes to this instance's notifier; the previous
        // notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_cog_detail);
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        // Each lookup is cast to the field's type, so a layout view of another class would throw
        // ClassCastException here.
        descriptionView = (MTextView) hasViews
                .findViewById(R.id.cog_detail_description);
        subtitleView = (TextView) hasViews.findViewById(R.id.cog_detail_subtitle);
        bannerImage = (ImageView) hasViews.findViewById(R.id.cog_detail_banner);
        titleView = (TextView) hasViews.findViewById(R.id.cog_detail_title);
        confirmButton = (Button) hasViews
                .findViewById(R.id.cog_detail_btn_confirm);
        // init runs only after all five fields are assigned, so it can use them.
        init();
    }

    @Override
    public final void setContentView(int layoutResID)
    {
        // Views must be inflated before listeners look them up, so super runs first.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }
}
