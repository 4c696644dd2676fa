/*
 * Sets the DoctorInfoActivity layout at the end of onCreate; the setContentView overloads then
 * fire the private notifier, whose onViewChanged callback assigns five text fields and the avatar
 * image before calling showDoctorInfo. Because the callback runs on every setContentView call,
 * setting another layout later rebinds the fields and shows the information again.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoctorInfoDetailAcitity_
  extends DoctorInfoActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // This notifier is current while super.onCreate runs and is replaced by the previous one
    // afterwards; the listener registered below stays with it.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903098);
  }
  
  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.hospitalText = ((TextView)paramHasViews.findViewById(2131493173));
    this.nameText = ((TextView)paramHasViews.findViewById(2131493171));
    this.titleText = ((TextView)paramHasViews.findViewById(2131493172));
    this.descriptionText = ((TextView)paramHasViews.findViewById(2131493179));
    this.goodAtText = ((TextView)paramHasViews.findViewById(2131493176));
    this.avatarImage = ((ImageView)paramHasViews.findViewById(2131493170));
    // showDoctorInfo is called only after every field above is assigned, each null if its id is
    // missing from the layout.
    showDoctorInfo();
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
