/*
 * Binds the views of HospitalByAreaActivity and dispatches its work across threads. onCreate swaps
 * in this instance's notifier, registers the activity, runs the base onCreate, restores the old
 * notifier, and then sets the layout. That setContentView triggers onViewChanged, which assigns
 * hospitalList and progressBar and then calls init. loadHospitals queues a
 * HospitalListBackgroundTask on BackgroundExecutor. setViewVisibility, showToastOnUiThread and
 * updateList post Runnables to a main-looper Handler. Each Runnable goes through a static
 * callSuper bridge and a private super* wrapper to the base method.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HospitalListActivity_ extends HospitalByAreaActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Tied to the main looper, so the visibility, toast and list updates the worker requests run on
   * the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  // Bridges used by the posted runnables and the background task to reach the base implementations
  static void callSuperLoadHospitals(HospitalListActivity_ paramActivity)
  {
    paramActivity.superLoadHospitals();
  }

  static void callSuperSetViewVisibility(HospitalListActivity_ paramActivity, View paramView, int paramInt)
  {
    paramActivity.superSetViewVisibility(paramView, paramInt);
  }

  static void callSuperUpdateList(HospitalListActivity_ paramActivity, ListView paramListView, Object paramObject)
  {
    paramActivity.superUpdateList(paramListView, paramObject);
  }

  static void callSuperShowToast6(HospitalListActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowToast6(paramString);
  }

  @Override
  public final void loadHospitals()
  {
    BackgroundExecutor.execute(new HospitalListBackgroundTask(this, "", ""));
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // Registration happens while this instance's notifier is current. After the restore on the
    // next lines it would attach elsewhere.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903110);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.hospitalList = ((ListView)paramHasViews.findViewById(2131493126));
    this.progressBar = ((ProgressBar)paramHasViews.findViewById(2131493121));
    // init, not initViews, is the setup hook here. It runs after both fields are assigned and
    // again on every setContentView call.
    init();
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
  public final void setViewVisibility(View paramView, int paramInt)
  {
    this.handler.post(new HospitalListVisibilityTask(this, paramView, paramInt));
  }

  @Override
  public final void showToastOnUiThread(String paramString)
  {
    this.handler.post(new HospitalListToastTask(this, paramString));
  }

  @Override
  public final void updateList(ListView paramListView, Object paramObject)
  {
    // The list's adapter object is passed as Object, untouched, to the base updateList when the
    // post runs.
    this.handler.post(new HospitalListUpdateTask(this, paramListView, paramObject));
  }

  /**
   * These private wrappers exist so the static bridges can reach the base methods, since super
   * works only on this from inside the class.
   */
  private void superLoadHospitals()
  {
    super.loadHospitals();
  }

  private void superSetViewVisibility(View paramView, int paramInt)
  {
    super.setViewVisibility(paramView, paramInt);
  }

  private void superUpdateList(ListView paramListView, Object paramObject)
  {
    super.updateList(paramListView, paramObject);
  }

  private void superShowToast6(String paramString)
  {
    super.showToastOnUiThread(paramString);
  }
}
