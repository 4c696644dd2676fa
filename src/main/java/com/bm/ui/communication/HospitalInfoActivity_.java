/*
 * Binds the views of HospitalDepartListActivity and moves its loading off the UI thread. onCreate
 * makes this instance's notifier current and registers the activity, runs the base onCreate,
 * restores the previous notifier, and then sets the layout. The notification from that
 * setContentView reaches onViewChanged, which fills six fields and then calls initViews.
 * loadDeparts hands a HospitalInfoBackgroundTask to BackgroundExecutor. setDepartList,
 * setViewVisibility and showToastOnUiThread post objects to a main-looper Handler, so those
 * objects are Runnables. Each reaches the base method through a static callSuper bridge and a
 * private super* wrapper.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HospitalInfoActivity_ extends HospitalDepartListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Main-looper handler, so list, visibility and toast updates from the worker run on the UI
   * thread in the order they were posted.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  // Bridges used by the posted runnables and the background task to reach the base implementations
  static void callSuperLoadDeparts(HospitalInfoActivity_ paramActivity)
  {
    paramActivity.superLoadDeparts();
  }

  static void callSuperSetViewVisibility(HospitalInfoActivity_ paramActivity, View paramView, int paramInt)
  {
    paramActivity.superSetViewVisibility(paramView, paramInt);
  }

  static void callSuperSetDepartList(HospitalInfoActivity_ paramActivity, ListView paramListView, Object paramObject)
  {
    paramActivity.superSetDepartList(paramListView, paramObject);
  }

  static void callSuperShowToast5(HospitalInfoActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowToast5(paramString);
  }

  @Override
  public final void loadDeparts()
  {
    BackgroundExecutor.execute(new HospitalInfoBackgroundTask(this, "", ""));
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // This must run before the restore, while this instance's notifier is current, or
    // setContentView would notify no listener registered here.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903109);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.telView = ((TextView)paramHasViews.findViewById(2131493242));
    this.departList = ((ListView)paramHasViews.findViewById(2131493247));
    this.hospitalNameView = ((TextView)paramHasViews.findViewById(2131493238));
    this.addressView = ((TextView)paramHasViews.findViewById(2131493244));
    // Kept as a plain View with no cast, unlike the other fields.
    this.introButton = paramHasViews.findViewById(2131493237);
    this.englishNameView = ((TextView)paramHasViews.findViewById(2131493240));
    // Reached from every setContentView overload, so each layout call rebinds all six fields and
    // runs initViews again.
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

  @Override
  public final void setDepartList(ListView paramListView, Object paramObject)
  {
    // The department adapter is carried as an untyped Object and reaches the base setDepartList
    // unchanged on the UI thread.
    this.handler.post(new HospitalInfoListUpdateTask(this, paramListView, paramObject));
  }

  @Override
  public final void setViewVisibility(View paramView, int paramInt)
  {
    this.handler.post(new HospitalInfoVisibilityTask(this, paramView, paramInt));
  }

  @Override
  public final void showToastOnUiThread(String paramString)
  {
    this.handler.post(new HospitalInfoToastTask(this, paramString));
  }

  /**
   * Wrappers let the static bridges reach the base methods, since super cannot be invoked on
   * another instance.
   */
  private void superLoadDeparts()
  {
    super.loadDeparts();
  }

  private void superSetViewVisibility(View paramView, int paramInt)
  {
    super.setViewVisibility(paramView, paramInt);
  }

  private void superSetDepartList(ListView paramListView, Object paramObject)
  {
    super.setDepartList(paramListView, paramObject);
  }

  private void superShowToast5(String paramString)
  {
    super.showToastOnUiThread(paramString);
  }
}
