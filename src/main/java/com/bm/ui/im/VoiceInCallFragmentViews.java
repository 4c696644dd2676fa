/*
 * Binds the views of VoiceInCallFragment by id and then runs its setupViews once a view hierarchy
 * exists. onCreate swaps in this fragment's own notifier while the superclass is created, so this
 * object is registered on it. onCreateView keeps the root view. onViewCreated first lets the
 * superclass register the call listener, then notifies, which reaches onViewChanged; that fills
 * the view fields and calls setupViews.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoiceInCallFragmentViews extends VoiceInCallFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ =new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Null until onCreateView has stored the root, so lookups before then find nothing.
        return (rootView == null)? null : rootView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Putting back the previous notifier keeps later registrations off this fragment's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.expandButton = hasViews.findViewById(R.id.in_call_more_button);
        this.detailPanel = hasViews.findViewById(R.id.detail_panel);
        this.nameText = (TextView) hasViews.findViewById(R.id.contact_name_text);
        this.muteButton = (ImageView) hasViews.findViewById(R.id.in_call_mute_button);
        this.keypadButton = hasViews.findViewById(R.id.in_call_keypad_button);
        this.speakerButton = (ImageView) hasViews.findViewById(R.id.in_call_speaker_button);
        this.callTimer = (Chronometer) hasViews.findViewById(R.id.call_timer);
        this.hangupButton = (ImageButton) hasViews.findViewById(R.id.hangup_button);
        // Runs only after every field above is set, because setupViews uses them.
        this.setupViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

}
