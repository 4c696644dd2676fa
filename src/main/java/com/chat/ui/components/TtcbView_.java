/*
 * TitledContentView subclass that inflates its own layout the first time inflation finishes, then
 * binds the title and content text views through a view-changed notifier.
 */
package com.chat.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TtcbView_ extends TitledContentView implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TtcbView_(Context context) {
        super(context);
        init_();
    }

    public TtcbView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_()
    {
        // Swaps in this view's notifier only while registering and then restores the previous one,
        // so the registration lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inflater = ((LayoutInflater)getContext().getSystemService("layout_inflater"));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate()
    {
        // The flag stops the layout from being inflated twice if onFinishInflate runs again; the
        // children are added to this view and bound by onViewChanged before the superclass method
        // runs.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), 2130903050, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews views)
    {
        this.titleView = ((TextView)views.findViewById(2131492882));
        this.contentView = ((TextView)views.findViewById(2131492918));
    }
}
