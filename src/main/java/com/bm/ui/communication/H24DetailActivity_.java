/*
 * Binds the views of H24DetailActivity once its layout is set. onCreate makes this instance's
 * notifier current and registers the activity as its listener, runs the base onCreate, restores
 * the previous notifier, and then sets the layout. That setContentView notifies, so onViewChanged
 * looks up closeButton and descriptionView before calling initViews.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.chat.ui.components.MTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class H24DetailActivity_ extends H24DetailActivity
  implements HasViews, OnViewChangedListener
{
  private Handler handler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // Registers on this instance's notifier because that notifier is current at this point. After
    // the restore below, a registration would go to the previous notifier instead.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Any later setContentView call through the three overloads repeats the lookups and runs
    // initViews again.
    setContentView(2130903104);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.closeButton = ((Button)paramHasViews.findViewById(2131493208));
    this.descriptionView = ((MTextView)paramHasViews.findViewById(2131493209));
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
