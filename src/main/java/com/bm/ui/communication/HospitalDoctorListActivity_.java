/*
 * Binds the views of DepartmentDoctorListActivity and splits its work between threads. onCreate
 * makes this instance's notifier current, registers the activity, runs the base onCreate, restores
 * the previous notifier, then sets the layout. That setContentView notifies, so onViewChanged
 * fills doctorList and progressBar before initViews runs. loadDoctors queues a LoadDoctorsTask on
 * BackgroundExecutor. setDoctorList, setViewVisibility and showToastOnUiThread post Runnables to a
 * main-looper Handler. Each of these reaches the base code through a static callSuper bridge and a
 * private super* wrapper.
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

public final class HospitalDoctorListActivity_ extends DepartmentDoctorListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Posts land on the main looper, so view changes asked for by the loading thread run on the UI
   * thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  // Bridges used by the posted runnables and the background task to reach the base implementations
  static void callSuperLoadDoctors(HospitalDoctorListActivity_ paramActivity)
  {
    paramActivity.superLoadDoctors();
  }

  static void callSuperSetViewVisibility(HospitalDoctorListActivity_ paramActivity, View paramView, int paramInt)
  {
    paramActivity.superSetViewVisibility(paramView, paramInt);
  }

  static void callSuperSetDoctorList(HospitalDoctorListActivity_ paramActivity, ListView paramListView, Object paramObject)
  {
    paramActivity.superSetDoctorList(paramListView, paramObject);
  }

  static void callSuperShowToast4(HospitalDoctorListActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowToast4(paramString);
  }

  @Override
  public final void loadDoctors()
  {
    BackgroundExecutor.execute(new LoadDoctorsTask(this, "", ""));
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // Registers on this instance's notifier because it is the current one here. After the restore
    // below, registration would attach to the previous notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903099);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.doctorList = ((ListView)paramHasViews.findViewById(2131493126));
    this.progressBar = ((ProgressBar)paramHasViews.findViewById(2131493121));
    // Every setContentView overload repeats these lookups and this initViews call.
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
  public final void setDoctorList(ListView paramListView, Object paramObject)
  {
    // The adapter travels as a plain Object and is handed unchanged to the base setDoctorList once
    // the post runs.
    this.handler.post(new SetListDataRunnable(this, paramListView, paramObject));
  }

  @Override
  public final void setViewVisibility(View paramView, int paramInt)
  {
    this.handler.post(new SetViewVisibilityRunnable(this, paramView, paramInt));
  }

  @Override
  public final void showToastOnUiThread(String paramString)
  {
    this.handler.post(new ShowToastRunnable(this, paramString));
  }

  /**
   * Needed because super can only be called on this from inside the class, so the static bridges
   * above go through these wrappers.
   */
  private void superLoadDoctors()
  {
    super.loadDoctors();
  }

  private void superSetViewVisibility(View paramView, int paramInt)
  {
    super.setViewVisibility(paramView, paramInt);
  }

  private void superSetDoctorList(ListView paramListView, Object paramObject)
  {
    super.setDoctorList(paramListView, paramObject);
  }

  private void superShowToast4(String paramString)
  {
    super.showToastOnUiThread(paramString);
  }
}
