/*
 * Runs DoctorListActivity2 with its loading moved to a worker thread and its screen updates moved
 * to the main thread. loadData2 queues a FreeDiagnosisTask on BackgroundExecutor. onPreLoad,
 * onLoadComplete, showDoctors and showError each post a small Runnable to a main-looper Handler.
 * Each Runnable calls a static callSuper bridge, which calls a private super* method, which runs
 * the base implementation. The main looper runs posts in order, so the base sequence of pre-load,
 * load-complete, then doctors or error reaches the UI in that same order.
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

public final class FreeDiagnosisActivity_ extends DoctorListActivity2
  implements HasViews
{
  /**
   * Bound to the main looper, so posted work runs on the UI thread whichever thread called the
   * override.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  // Bridges used by the posted runnables and the background task to reach the base implementations
  static void callSuperOnLoadComplete(FreeDiagnosisActivity_ paramActivity)
  {
    paramActivity.superOnLoadComplete();
  }

  static void callSuperShowError(FreeDiagnosisActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowError(paramString);
  }

  static void callSuperShowDoctors(FreeDiagnosisActivity_ paramActivity, List paramList)
  {
    paramActivity.superShowDoctors(paramList);
  }

  static void callSuperOnPreLoad(FreeDiagnosisActivity_ paramActivity)
  {
    paramActivity.superOnPreLoad();
  }

  static void callSuperLoadData2(FreeDiagnosisActivity_ paramActivity)
  {
    paramActivity.superLoadData2();
  }

  @Override
  public final void loadData2()
  {
    BackgroundExecutor.execute(new FreeDiagnosisTask(this, "", ""));
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // This activity's notifier is current only while super.onCreate runs, and the previous one is
    // restored right after. Unlike the sibling activities, no listener is registered and no layout
    // is set here.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }

  @Override
  public final void onLoadComplete()
  {
    this.handler.post(new FreeDiagnosisLoadRunnable(this));
  }

  @Override
  public final void onPreLoad()
  {
    this.handler.post(new FreeDiagnosisPreLoadRunnable(this));
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView overload tells the notifier that views now exist, after the base call
    // has installed them.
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
  public final void showDoctors(List<Doctor> paramList)
  {
    this.handler.post(new FreeDiagnosisDoctorsRunnable(this, paramList));
  }

  @Override
  public final void showError(String paramString)
  {
    this.handler.post(new FreeDiagnosisErrorRunnable(this, paramString));
  }

  /**
   * The private super* wrappers exist because super can only be invoked on this from inside the
   * class, so the static bridges route through them.
   */
  private void superOnLoadComplete()
  {
    super.onLoadComplete();
  }

  private void superShowError(String paramString)
  {
    super.showError(paramString);
  }

  private void superShowDoctors(List paramList)
  {
    super.showDoctors(paramList);
  }

  private void superOnPreLoad()
  {
    super.onPreLoad();
  }

  private void superLoadData2()
  {
    super.loadData2();
  }
}
