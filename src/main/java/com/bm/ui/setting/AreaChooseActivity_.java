/*
 * Extends AreaSelectActivity with view binding: after the layout is set, onViewChanged looks up
 * the province, city and district Spinner fields and areaText, then calls initViews. Each instance
 * owns an OnViewChangedNotifier; onCreate registers the activity on it, and every setContentView
 * variant notifies it once the parent has set the content.
 */
package com.bm.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AreaChooseActivity_ extends AreaSelectActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AreaChooseActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = onViewChangedNotifier_;
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
        setContentView(0x7f03001b);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // The casts assume the found views are Spinner and TextView; a view of another type with
        // one of these ids throws ClassCastException, and an id missing from the layout leaves its
        // field null.
        provinceSpinner = (Spinner)hasviews.findViewById(0x7f0c009a);
        areaText = (TextView)hasviews.findViewById(0x7f0c00a2);
        districtSpinner = (Spinner)hasviews.findViewById(0x7f0c00a0);
        citySpinner = (Spinner)hasviews.findViewById(0x7f0c009d);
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
