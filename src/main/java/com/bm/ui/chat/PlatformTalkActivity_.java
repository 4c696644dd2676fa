/*
 * AndroidAnnotations-style subclass of ChatInfoActivity that binds the refresh list and chat input
 * bar once the layout is set, then runs initViews. onCreate swaps in its own view-change notifier
 * around super.onCreate, registers itself as a listener on it and restores the previous notifier.
 * The setContentView that follows fires notifyViewChanged, which calls onViewChanged to look up
 * the views by id. Each setContentView overload fires the notifier, so replacing the content view
 * rebinds the fields and runs initViews again.
 */
package com.bm.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.chat.ui.components.ChatInputBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlatformTalkActivity_ extends ChatInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched before super.onCreate so the field is already set when superclass code runs.
        inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903146);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        refreshListView = ((PullToRefreshListView) hasViews.findViewById(2131493030));
        chatInputView = ((ChatInputBar) hasViews.findViewById(2131493408));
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
