/*
 * Subclass of CartActivity that binds its two views and then starts the cart load. onCreate makes
 * setContentView fire onViewChanged, which looks up webView and callButton before calling
 * loadCartContent, so that method never sees unbound fields. Every setContentView overload repeats
 * the binding and the reload.
 */
package com.bm.ui.cart;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartMainActivity_ extends CartActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public final void onCreate(final Bundle savedInstanceState) {
        // This instance's notifier is current only while super.onCreate runs. The listener
        // registration, and any made by super.onCreate, therefore go to this notifier, and the
        // previous one is then put back.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires notifyViewChanged, and through it onViewChanged and loadCartContent, after the
        // previous notifier has been restored.
        setContentView(2130903086);
    }

    public final void onViewChanged(HasViews hasViews) {
        this.webView = (WebView) hasViews.findViewById(2131492865);
        // This id matches the dial case in CartActivity.onClick, and loadCartContent registers
        // that listener on this button.
        this.callButton = (Button) hasViews.findViewById(2131493117);
        loadCartContent();
    }

    public final void setContentView(int layoutResID)  {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged(this);
    }

    public final void setContentView(View view)  {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    public final void setContentView(View view, ViewGroup.LayoutParams params)  {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }
}
