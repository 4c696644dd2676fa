/*
 * Runs DoctorListActivity3 with doctor loading on a worker and screen updates on the main thread.
 * loadDoctors queues a RecommendDoctorBackgroundTask on BackgroundExecutor. showLoading and
 * updateDoctorList each post a Runnable to a main-looper Handler. The work reaches the base
 * implementation through a static callSuper bridge and a private super* wrapper. onCreate only
 * swaps the notifier in around the base onCreate and registers no listener.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bm.data.entity.Doctor;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendDoctorActivity_ extends DoctorListActivity3
  implements HasViews
{
  /**
   * Main-looper handler, so loading and list updates triggered from the worker run on the UI
   * thread in the order they were posted.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  // Bridges used by the posted runnables and the background task to reach the base implementations
  static void callSuperShowLoading(RecommendDoctorActivity_ paramActivity)
  {
    paramActivity.superShowLoading();
  }

  static void callSuperUpdateDoctorList(RecommendDoctorActivity_ paramActivity, List paramList)
  {
    paramActivity.superUpdateDoctorList(paramList);
  }

  static void callSuperLoadDoctors(RecommendDoctorActivity_ paramActivity)
  {
    paramActivity.superLoadDoctors();
  }

  @Override
  public final void loadDoctors()
  {
    BackgroundExecutor.execute(new RecommendDoctorBackgroundTask(this, "", ""));
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // The notifier is current only during the base onCreate, then the previous one is restored. No
    // layout is set here, and any layout set by the base class still notifies through the
    // overloads below.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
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
  public final void showLoading()
  {
    this.handler.post(new RecommendDoctorLoadTask(this));
  }

  @Override
  public final void updateDoctorList(List<Doctor> paramList)
  {
    // The list reference is stored in the posted Runnable and reaches the base updateDoctorList
    // only when the main looper runs it.
    this.handler.post(new RecommendDoctorListUpdateTask(this, paramList));
  }

  private void superShowLoading()
  {
    super.showLoading();
  }

  private void superUpdateDoctorList(List paramList)
  {
    super.updateDoctorList(paramList);
  }

  private void superLoadDoctors()
  {
    super.loadDoctors();
  }
}
