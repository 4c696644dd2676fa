/*
 * Sets the CogNewsDetailActivity layout at the end of onCreate, then binds the webView field and
 * calls init once the layout is attached. Every setContentView overload calls the parent first and
 * then fires the private notifier, which calls back onViewChanged because onCreate registered this
 * activity with it.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CogNewsDetailActivity_
  extends CogNewsDetailActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // Make this activity's notifier the current one so the registration below, and any made during
    // super.onCreate, attach to it; the earlier notifier is restored right after.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903093);
  }
  
  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.webView = ((WebView)paramHasViews.findViewById(2131492918));
    // init runs only after webView is assigned, so it can use the field.
    init();
  }
  
  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
}
