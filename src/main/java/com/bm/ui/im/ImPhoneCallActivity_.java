/*
 * Wires ImPhoneCallActivity into AndroidAnnotations. After setContentView, onViewChanged binds
 * each view field and then runs initCall. onCallback and onCallFailed are posted to a main-looper
 * Handler, and makeCall is queued on BackgroundExecutor. The three callSuper methods give direct
 * access to the base bodies that these overrides replace.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImPhoneCallActivity_ extends ImPhoneCallActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so anything posted here runs on the UI thread whichever thread posts
   * it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  // Called from the posted and background tasks to reach the annotated base implementations
  void callSuperOnCallFailed() {
    super.onCallFailed();
  }

  void callSuperOnCallback(int statusCode, String token, String voipaccount) {
    super.onCallback(statusCode, token, voipaccount);
  }

  void callSuperMakeCall() {
    super.makeCall();
  }

  @Override
  public final void onCallback(final int statusCode, final String token, final String voipaccount) {
    // A background caller such as makeCall gets here, and the runnable carries the three arguments
    // over to the main thread.
    handler.post(new CallbackRunnable(this, statusCode, token, voipaccount));
  }

  @Override
  public final void makeCall() {
    // Replaces the base body with a queued task, so initCall returns without waiting for the
    // network request.
    BackgroundExecutor.execute(new ScreenSizeTask(this, "", ""));
  }

  @Override
  public final void onCallFailed() {
    // Posting lets the background path end the screen from the UI thread.
    handler.post(new LayoutUpdateRunnable(this));
  }

  @Override
  public final void onCreate(Bundle bundle) {
    // While this notifier is current, the registration below attaches this activity to it. The
    // previous notifier is restored once super.onCreate returns.
    OnViewChangedNotifier temp = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(temp);
    setContentView(R.layout.im_cp_activity_phonecall);
  }

  @Override
  public final void setContentView(int viewLayoutResId) {
    super.setContentView(viewLayoutResId);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams viewLayoutParams) {
    super.setContentView(view, viewLayoutParams);
    viewChangedNotifier.notifyViewChanged(this);
  }

  /**
   * Every field initCall touches is assigned before it runs. An id missing from the layout leaves
   * that field null.
   */
  @Override
  public final void onViewChanged(HasViews hasViews) {
    callTimer = (Chronometer) hasViews.findViewById(R.id.call_timer);
    hangUpButton = hasViews.findViewById(R.id.btnHangup);
    speakerButton = ((ImageView) hasViews.findViewById(R.id.im_cp_btn_speaker));
    callerNameText = ((TextView) hasViews.findViewById(R.id.im_cp_text_caller_name));
    callerNumberText = ((TextView) hasViews.findViewById(R.id.im_cp_text_caller_number));
    muteButton = ((ImageView) hasViews.findViewById(R.id.im_cp_btn_mute));
    keypadPanel = hasViews.findViewById(R.id.layout_dtmf);
    keypadButton = hasViews.findViewById(R.id.im_cp_btn_expand);
    answerButton = ((ImageButton) hasViews.findViewById(R.id.btnAccept));
    initCall();
  }

}
