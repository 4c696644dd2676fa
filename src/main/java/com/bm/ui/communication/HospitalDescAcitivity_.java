/*
 * Binds the views of HospitalDetailActivity when a layout is installed. onCreate swaps in this
 * instance's notifier, registers the activity with it, runs the base onCreate, restores the old
 * notifier, and then sets the layout. Each setContentView overload notifies, and onViewChanged
 * then finds the web view and the four text views before calling initViews.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HospitalDescAcitivity_ extends HospitalDetailActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // Registration has to happen while this notifier is current, before the restore, for
    // onViewChanged to be reached from setContentView.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903108);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.introWebView = ((WebView)paramHasViews.findViewById(2131493246));
    this.englishNameView = ((TextView)paramHasViews.findViewById(2131493240));
    this.telView = ((TextView)paramHasViews.findViewById(2131493242));
    this.addressView = ((TextView)paramHasViews.findViewById(2131493244));
    this.hospitalNameView = ((TextView)paramHasViews.findViewById(2131493238));
    // initViews runs only after every field above is assigned, so it sees the views of the layout
    // just set.
    initViews();
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewNotifier.notifyViewChanged(this);
  }
}
