/*
 * Wires view binding for the detail screen. onCreate installs its own OnViewChangedNotifier while
 * the base onCreate runs, then restores the previous notifier and sets the layout. Each
 * setContentView call notifies the listeners, which makes onViewChanged look up the views by ID
 * and then run captureScreen, so the base setup sees bound views.
 */
package com.bm.ui.heart;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeartDetailActivity_ extends HeartDetailActivityBase
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Swapping the notifier in and restoring it afterwards ties the listener registration below to
    // this instance's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(2130903105);
  }

  @Override
  public final void onViewChanged(HasViews views)
  {
    this.periodText = ((TextView)views.findViewById(2131493212));
    this.rateText = ((TextView)views.findViewById(2131493223));
    this.pulseImage = ((ImageView)views.findViewById(2131493137));
    this.heartImage = ((ImageView)views.findViewById(2131493112));
    this.durationText = ((TextView)views.findViewById(2131493216));
    captureScreen();
  }

  @Override
  public final void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Notifying after every content change rebinds the fields to the new view tree.
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
}
