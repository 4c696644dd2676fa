/*
 * Subclass that wires view binding into the activity lifecycle. Setting a content view notifies
 * the listeners registered during creation, which binds webView from the layout and then runs
 * loadContent. onCreate installs its own notifier only around super.onCreate, so registrations
 * made there go to this instance, then restores the previous notifier before setting the layout.
 */
package com.bm.ui.weight;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HtmlSpanActivty_
    extends HtmlSpanActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers binding and content loading.
        setContentView(R.layout.weight_html_span);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Binding must come before loadContent, which writes into webView.
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        loadContent();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
