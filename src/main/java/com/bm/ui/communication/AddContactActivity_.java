/*
 * Binds the add-contact layout's views into SearchChoiceActivity's fields through the
 * AndroidAnnotations view-change notifier. onCreate installs this activity's notifier around
 * super.onCreate and then sets the layout. Every setContentView overload fires the notifier, which
 * calls onViewChanged to look up the four views and run initViews.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddContactActivity_ extends SearchChoiceActivity
        implements
            HasViews,
            OnViewChangedListener
{
    /**
     * Per-instance notifier that collects this activity as a listener and is fired after each
     * content change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Swapping in this notifier makes listener registration during creation attach to this
        // instance; the previous one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; the override below fires this
        // instance's notifier, which runs onViewChanged.
        setContentView(R.layout.activity_add_contact);
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        // All views are bound before initViews, so it can use them.
        searchMamiButton = hasViews
                .findViewById(R.id.add_contact_action_mami);
        searchDoctorButton = hasViews
                .findViewById(R.id.add_contact_action_doctor);
        contactKeywordInput = hasViews.findViewById(R.id.contact_keyword_input);
        searchContactButton = hasViews.findViewById(R.id.search_contact_button);
        initViews();
    }

    @Override
    public final void setContentView(int layoutResID)
    {
        // The super call must come first so the views exist before listeners look them up.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }
}
