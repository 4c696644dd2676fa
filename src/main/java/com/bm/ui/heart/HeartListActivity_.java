/*
 * Wires the heart-rate history screen. onCreate runs the base onCreate with its own
 * OnViewChangedNotifier installed, then restores the previous notifier and sets the layout.
 * Setting the content notifies the listeners, so onViewChanged binds the tab group, its three
 * radio buttons and the list by ID, and then calls initView.
 */
package com.bm.ui.heart;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeartListActivity_ extends HeartRateHistoryActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is returned here and put back after the base onCreate, so the
    // registration below goes to this instance's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(2130903107);
  }

  @Override
  public final void onViewChanged(HasViews views)
  {
    this.highRateRadio = ((RadioButton)views.findViewById(2131493235));
    this.tabGroup = ((RadioGroup)views.findViewById(2131493232));
    this.lowRateRadio = ((RadioButton)views.findViewById(2131493233));
    this.midRateRadio = ((RadioButton)views.findViewById(2131493234));
    this.heartRateList = ((ListView)views.findViewById(2131493236));
    // initView runs last, so it sees every bound view.
    initView();
  }

  @Override
  public final void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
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
