/*
 * Fills the screen that DoctorSearchBaseActivity opens with the found doctors in the "data" extra.
 * After onCreate sets the layout, the notifier callback assigns resultList and emptyView and then
 * calls showResults.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoctorSearchResultActivity_
  extends DoctorSearchResultActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // While super.onCreate runs, the private notifier is current, so this activity's registration
    // belongs to it; the earlier notifier is then put back.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903100);
  }
  
  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.resultList = ((ListView)paramHasViews.findViewById(2131493180));
    this.emptyView = ((TextView)paramHasViews.findViewById(2131493040));
    // showResults runs only after both fields are assigned, each null if its id is missing from
    // the layout.
    showResults();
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
