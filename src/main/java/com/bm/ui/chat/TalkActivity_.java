/*
 * AndroidAnnotations-style ChatActivity subclass that wires the pull-to-refresh list and chat
 * input bar after the layout is inflated, then calls initViews. onCreate installs its own notifier
 * for the length of super.onCreate, registers itself on it and puts the previous notifier back.
 * The following setContentView calls notifyViewChanged, which leads to onViewChanged and the
 * findViewById lookups. All three setContentView overloads notify, so any later content change
 * rebinds the fields and repeats initViews.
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

public final class TalkActivity_ extends ChatActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Still reaches onViewChanged after the old notifier is restored, because the notification
        // goes through this instance's notifier_ field.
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
