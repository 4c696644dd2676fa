/*
 * Subclass of ForgetPasswordActivity that binds the password input after the layout is set.
 * onCreate registers this instance with its own notifier for the span of super.onCreate, then sets
 * the layout. The setContentView override fires the notifier, whose onViewChanged assigns the
 * field and runs initViews.
 */
package com.bm.ui.longin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bm.R;
import com.chat.ui.components.EditTextPlus;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RetrieveThirdActivity_ extends ForgetPasswordActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // Restoring the previous notifier right after super.onCreate keeps this registration
        // confined to the private one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.regist_atcitivity_third);
    }

    @Override
    public final void onViewChanged(HasViews hasviews) {
        // A password id missing from the layout leaves the field null when initViews runs.
        passwordInput = ((EditTextPlus) hasviews.findViewById(R.id.password));
        initViews();
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewChangedNotifier.notifyViewChanged(this);
    }
}
