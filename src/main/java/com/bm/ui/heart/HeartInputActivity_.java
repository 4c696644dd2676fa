/*
 * Wires resources and views for the input screen. onCreate loads every label string before the
 * base onCreate runs. It installs its own OnViewChangedNotifier for that call, then restores the
 * previous notifier and sets the layout. The setContentView overrides notify the listeners, so
 * onViewChanged looks up the rows, texts and picker images by ID and then calls captureScreen,
 * which relies on all of them being set.
 */
package com.bm.ui.heart;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeartInputActivity_ extends HeartInputActivityBase
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getResources();
    // The labels are read here so that showRateLevel and the header check have their strings
    // before any view or click uses them.
    this.highLabel = resources.getString(2131165387);
    this.tipLabel = resources.getString(2131165231);
    this.headerLabel = resources.getString(2131165232);
    this.lowLabel = resources.getString(2131165385);
    this.defaultLabel = resources.getString(2131165388);
    this.editLabel = resources.getString(2131165227);
    this.normalLabel = resources.getString(2131165386);
    this.saveLabel = resources.getString(2131165230);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(2130903106);
  }

  @Override
  public final void onViewChanged(HasViews views)
  {
    this.durationRow = views.findViewById(2131493214);
    this.pickerRightImage = ((ImageView)views.findViewById(2131493112));
    this.pickerLeftImage = ((ImageView)views.findViewById(2131493137));
    this.durationText = ((TextView)views.findViewById(2131493216));
    this.statusText = ((TextView)views.findViewById(2131493230));
    this.rateRow = views.findViewById(2131493220);
    this.periodText = ((TextView)views.findViewById(2131493212));
    this.periodRow = views.findViewById(2131493210);
    this.rateText = ((TextView)views.findViewById(2131493223));
    // Runs only after every field above is assigned, since captureScreen attaches listeners and
    // the picker to those views.
    captureScreen();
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
