/*
 * Hooks CallInActivity into AndroidAnnotations view notification. onCreate makes this class's own
 * notifier current while super.onCreate runs, so the registration attaches this activity to it,
 * and then restores the previous notifier. Every setContentView overload calls notifyViewChanged,
 * which reaches onViewChanged and so initCallView. No view fields are bound here.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallInActivity_ extends CallInActivity
    implements HasViews, OnViewChangedListener
{

    @Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first press of key code 4 with no repeats calls onBackPressed
        // before the normal key handling.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
	public final void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
	public final void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
	public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasviews) {
        initCallView();
    }

    /**
     * The notifier is created in the constructor so that it exists before onCreate installs it.
     */
    public CallInActivity_()
    {
        viewChangedNotifier = new OnViewChangedNotifier();
    }

    @Override
	public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(0x7f03002c);
    }

    private final OnViewChangedNotifier viewChangedNotifier;

}
