/*
 * Binds five views of the CrmDepartDoctorListActivity screen after its layout is set, then
 * reroutes three calls by thread: showDoctors and onLoadStart are posted to a main-thread handler,
 * and loadDoctors is queued on the AndroidAnnotations background executor. Each rerouted public
 * method only schedules a task; the parent implementation that does the work runs later, through
 * the private superX methods and their static callSuperX wrappers. Callers get control back before
 * that work has run, whichever thread they call from.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bm.data.entity.Doctor;
import com.chat.ui.components.EditTextPlus;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CrmDepartDoctorListActivity_
  extends CrmDepartDoctorListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private Handler uiHandler_;
  
  {
    // Runs in the instance initializer, before any constructor body, so the handler exists before
    // onCreate or any posting method; bound to the main looper, it runs posted tasks on the UI
    // thread whatever thread posts them.
    this.uiHandler_ = new Handler(Looper.getMainLooper());
  }
  
  // Let the posted tasks reach the superclass implementations.
  static void callSuperOnLoadStart(CrmDepartDoctorListActivity_ paramActivity)
  {
    paramActivity.superOnLoadStart();
  }
  
  static void callSuperShowDoctors(CrmDepartDoctorListActivity_ paramActivity, List paramList)
  {
    paramActivity.superShowDoctors(paramList);
  }
  
  static void callSuperLoadDoctors(CrmDepartDoctorListActivity_ paramActivity)
  {
    paramActivity.superLoadDoctors();
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout fires the notifier, so onViewChanged binds the views and runs setupViews
    // before onCreate returns.
    setContentView(2130903095);
  }
  
  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.emptyTextView = ((TextView)paramHasViews.findViewById(2131493155));
    this.searchEditText = ((EditTextPlus)paramHasViews.findViewById(2131493153));
    this.refreshListView = ((PullToRefreshListView)paramHasViews.findViewById(2131493154));
    this.searchButton = ((Button)paramHasViews.findViewById(2131493131));
    this.emptyView = paramHasViews.findViewById(2131493128);
    // setupViews is called only after all five fields are set; a view whose id is missing from the
    // layout leaves its field null.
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
  
  @Override
  public final void showDoctors(List<Doctor> paramList)
  {
    // Posting returns at once and the list reaches the parent's showDoctors later on the main
    // thread. A posted task has to use callSuperShowDoctors rather than showDoctors, since this
    // final override would only post again without end.
    this.uiHandler_.post(new ShowDepartDoctorsRunnable(this, paramList));
  }
  
  @Override
  public final void loadDoctors()
  {
    // The caller's thread never runs the parent's loadDoctors; this returns before any loading
    // starts.
    BackgroundExecutor.execute(new LoadDepartDoctorsTask(this, "", ""));
  }
  
  @Override
  public final void onLoadStart()
  {
    // The parent's onLoadStart runs on the main thread after whatever is already queued there,
    // even when called from a background load.
    this.uiHandler_.post(new DepartRefreshRunnable(this));
  }
  
  private void superOnLoadStart()
  {
    super.onLoadStart();
  }
  
  private void superShowDoctors(List paramList)
  {
    super.showDoctors(paramList);
  }
  
  private void superLoadDoctors()
  {
    super.loadDoctors();
  }
}
