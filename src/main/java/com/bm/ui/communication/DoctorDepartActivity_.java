/*
 * While super.onCreate runs, the private notifier is current, so a listener registered by the
 * parent there is the one the setContentView overloads later fire. Public calls return after
 * scheduling: the parent's showDepartments and prepareLoading run on the main looper,
 * loadDepartments on an executor thread, each reached through its private superX method.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bm.data.entity.DoctorDepart;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of DoctorDepartActivity that sends showDepartments and prepareLoading to the main
 * thread and loadDepartments to a background executor. It registers no view listener and sets no
 * layout in onCreate.
 */
public final class DoctorDepartActivity_
  extends DoctorDepartActivity
  implements HasViews
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private Handler uiHandler_;
  
  {
    // Created in the instance initializer so it exists before onCreate; the main looper makes
    // posted tasks run on the UI thread.
    this.uiHandler_ = new Handler(Looper.getMainLooper());
  }
  
  // Let the posted tasks reach the superclass implementations.
  static void callSuperPrepareLoading(DoctorDepartActivity_ paramActivity)
  {
    paramActivity.superPrepareLoading();
  }
  
  static void callSuperShowDepartments(DoctorDepartActivity_ paramActivity, List paramList)
  {
    paramActivity.superShowDepartments(paramList);
  }
  
  static void callSuperLoadDepartments(DoctorDepartActivity_ paramActivity)
  {
    paramActivity.superLoadDepartments();
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // The previous notifier comes back right after super.onCreate, so only registrations made
    // inside the parent's onCreate reach onViewChangedNotifier_.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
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
  
  @Override
  public final void showDepartments(List<DoctorDepart> paramList)
  {
    // Posting returns at once; a posted task has to use callSuperShowDepartments, since calling
    // this final override again would only post once more.
    this.uiHandler_.post(new DepartResultsTask(this, paramList));
  }
  
  @Override
  public final void loadDepartments()
  {
    // Returns before loading starts; the parent's loadDepartments does not run on the caller's
    // thread.
    BackgroundExecutor.execute(new DoctorDepartLoadTask(this, "", ""));
  }
  
  @Override
  public final void prepareLoading()
  {
    // The parent's prepareLoading runs later on the main thread, after whatever is already queued
    // there.
    this.uiHandler_.post(new DepartRefreshTask(this));
  }
  
  private void superPrepareLoading()
  {
    super.prepareLoading();
  }
  
  private void superShowDepartments(List paramList)
  {
    super.showDepartments(paramList);
  }
  
  private void superLoadDepartments()
  {
    super.loadDepartments();
  }
}
