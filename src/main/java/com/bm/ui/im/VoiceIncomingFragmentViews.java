/*
 * Binds the reject button, accept button and name text of VoiceIncomingFragment and then calls its
 * setupViews. onCreate makes this fragment's notifier current while the superclass is created, so
 * this object is registered on it, and then restores the old one. onCreateView records the root
 * that findViewById searches. onViewCreated lets the superclass register the call listener and
 * then notifies, which runs onViewChanged.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoiceIncomingFragmentViews extends VoiceIncomingFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ =new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Returns null for every id until onCreateView has run.
        return (rootView == null)? null : rootView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.hangupButton = (ImageButton) hasViews.findViewById(R.id.reject_button);
        this.acceptButton = (ImageButton) hasViews.findViewById(R.id.pickup_button);
        this.nameText = (TextView) hasViews.findViewById(R.id.contact_name_text);
        // Called last because setupViews dereferences the three fields just set.
        this.setupViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

}
