/*
 * Subclass of CheckMenuActivity that ties view setup to AndroidAnnotations' view-change
 * notification. Each setContentView overload calls the superclass and then notifies viewNotifier,
 * which calls onViewChanged and through it initViews.
 */
package com.bm.ui.check;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckRecordActivity_ extends CheckMenuActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes viewNotifier the current notifier and returns the previous one, so the
    // registration that follows attaches this activity to viewNotifier. The previous notifier is
    // restored after super.onCreate so later registrations go elsewhere. Only then is the layout
    // set, which triggers initViews.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903089);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    initViews();
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifying after every overload runs initViews again whenever the content view is replaced.
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    viewNotifier.notifyViewChanged(this);
  }
}
