/*
 * Sets the CustomerServiceActivity layout at the end of onCreate; the setContentView overloads
 * then fire the private notifier, whose callback binds callButton and calls setupViews.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomServiceActivity_
  extends CustomerServiceActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // Registration goes to whichever notifier is current, so this one is swapped in first and the
    // previous one is put back after super.onCreate.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903096);
  }
  
  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.callButton = ((Button)paramHasViews.findViewById(2131493156));
    // setupViews runs only after callButton is assigned; the field is null if the layout lacks
    // that id.
    setupViews();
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
