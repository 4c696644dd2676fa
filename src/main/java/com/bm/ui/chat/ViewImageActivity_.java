/*
 * AndroidAnnotations-style subclass of ViewImageBaseActivity that binds the image view, progress
 * bar and header once the layout is set, then runs initViews. onCreate registers itself on its own
 * notifier while super.onCreate runs and restores the previous notifier afterwards. The
 * setContentView that follows fires notifyViewChanged, which leads to onViewChanged. Every
 * setContentView overload notifies, so swapping the content view rebinds the three fields and runs
 * initViews again.
 */
package com.bm.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chat.ui.components.DefaultHeader;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewImageActivity_ extends ViewImageBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The same layout id as the base class's @EActivity value, so the views that initViews
        // relies on are present.
        setContentView(2130903154);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.findViewById(2131493457));
        progressBar = ((ProgressBar) hasViews.findViewById(2131493458));
        header = ((DefaultHeader) hasViews.findViewById(2131493459));
        initViews();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        notifier_.notifyViewChanged(this);
    }

}
