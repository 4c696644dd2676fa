/*
 * Wires VoiceCallOutActivity into AndroidAnnotations for the outgoing voice call layout. onCreate
 * swaps in this class's notifier around super.onCreate so that the registration lands on it, then
 * inflates the layout. Inflation triggers onViewChanged, which binds nine view fields and then
 * calls setupCall.
 */
package com.bm.ui.im;

import android.os.Bundle;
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

public final class VoiceCallOutActivity_ extends VoiceCallOutActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The previous notifier is kept so that it can be put back once super.onCreate has run with
    // this one current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating voip_call_out here triggers onViewChanged.
    setContentView(R.layout.voip_call_out);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Every field is bound before setupCall runs. findViewById returns null for an id the layout
    // lacks.
    hangupButton = ((ImageButton) hasViews.findViewById(R.id.hangup_button));
    callTimer = ((Chronometer) hasViews.findViewById(R.id.call_timer));
    statusText = ((TextView) hasViews.findViewById(R.id.message_text));
    detailPanel = hasViews.findViewById(R.id.detail_panel);
    nameText = ((TextView) hasViews.findViewById(R.id.title_text));
    keypadButton = hasViews.findViewById(R.id.keypad_button);
    expandButton = hasViews.findViewById(R.id.call_more_button);
    speakerButton = ((ImageView) hasViews.findViewById(R.id.enable_speaker_button));
    muteButton = ((ImageView) hasViews.findViewById(R.id.mute_micphonce_button));
    setupCall();
  }

  /**
   * All three overloads notify, so a second setContentView call binds the views and runs setupCall
   * once more.
   */
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    viewChangedNotifier.notifyViewChanged(this);
  }
  
}
