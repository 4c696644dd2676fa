/*
 * Wires VideoCallOutActivity into AndroidAnnotations for the outgoing video call layout. onCreate
 * makes this class's notifier current while registering this activity, restores the previous
 * notifier, and then inflates the layout. That inflation reaches onViewChanged, which binds eight
 * view fields and calls setupCall.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoCallOutActivity_ extends VideoCallOutActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The registration attaches this activity to the notifier made current here. The previous
    // notifier returns once super.onCreate ends.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating video_call_out here triggers onViewChanged.
    setContentView(R.layout.video_call_out);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // All fields are assigned before setupCall, so setupCall sees them bound. An id absent from
    // the layout gives null.
    switchCameraButton = (ImageButton) hasViews.findViewById(R.id.communication_switch_camera);
    videoContainer = hasViews.findViewById(R.id.video_container);
    videoView = (SurfaceView) hasViews.findViewById(R.id.communication_video_view);
    statusText = (TextView) hasViews.findViewById(R.id.communication_status_text);
    hangUpButton = (Button) hasViews.findViewById(R.id.btn_video_hang_up);
    localViewContainer = (RelativeLayout) hasViews.findViewById(R.id.communication_local_image);
    avatarImage = (ImageView) hasViews.findViewById(R.id.communication_avatar);
    timer = (Chronometer) hasViews.findViewById(R.id.communication_timer);
    setupCall();
  }

  /**
   * Each overload notifies, so any later setContentView call binds the views again and runs
   * setupCall again.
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
