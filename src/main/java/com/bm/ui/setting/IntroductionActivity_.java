/*
 * Extends IntroductionActivity so the webView field is bound from the layout and initViews runs
 * right after. onCreate registers the activity with its own OnViewChangedNotifier while it is
 * briefly the current notifier; each setContentView overload then notifies it, which calls
 * onViewChanged.
 */
package com.bm.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntroductionActivity_ extends IntroductionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntroductionActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = onViewChangedNotifier_;
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
        // Setting the layout after super.onCreate is what triggers the binding, so webView is
        // still unset while the parent's onCreate runs unless the parent itself calls
        // setContentView.
        setContentView(0x7f030049);
    }

    public void onViewChanged(HasViews hasviews)
    {
        webView = (WebView)hasviews.findViewById(0x7f0c0036);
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
