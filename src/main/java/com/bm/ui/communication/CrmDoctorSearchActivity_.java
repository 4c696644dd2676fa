/*
 * After onCreate sets the search layout, the notifier calls onViewChanged, which assigns the
 * button, list, input and empty-text fields before setupViews runs. Each rerouted public method
 * only schedules work and returns; the parent's version runs later, on the main looper or on an
 * executor thread, through the private superX methods. Because showDoctors and
 * showLoadingIndicator are final here and only post, code that needs the parent behaviour directly
 * must go through the static callSuper helpers.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.Doctor;
import com.chat.ui.components.EditTextPlus;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of CrmDoctorSearchActivity on its own search layout. It
 * binds four views, sends showDoctors and showLoadingIndicator to the main thread and loadDoctors
 * to a background executor.
 */
public final class CrmDoctorSearchActivity_
  extends CrmDoctorSearchActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private Handler uiHandler_;
  
  {
    // Built in the instance initializer, before onCreate, and bound to the main looper so posted
    // tasks always run on the UI thread.
    this.uiHandler_ = new Handler(Looper.getMainLooper());
  }
  
  // Let the posted tasks reach the superclass implementations.
  static void callSuperShowLoadingIndicator(CrmDoctorSearchActivity_ paramActivity)
  {
    paramActivity.superShowLoadingIndicator();
  }
  
  static void callSuperShowDoctors(CrmDoctorSearchActivity_ paramActivity, List paramList)
  {
    paramActivity.superShowDoctors(paramList);
  }
  
  static void callSuperLoadDoctors(CrmDoctorSearchActivity_ paramActivity)
  {
    paramActivity.superLoadDoctors();
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // The private notifier is current during the registration and super.onCreate; the previous one
    // is restored right after.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout fires notifyViewChanged, so the four fields are bound and setupViews has
    // run by the time onCreate returns.
    setContentView(R.layout.acty_crm_search_doctor);
  }
  
  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.searchButton = ((Button)paramHasViews.findViewById(2131493131));
    this.refreshListView = ((PullToRefreshListView)paramHasViews.findViewById(2131493154));
    this.searchEditText = ((EditTextPlus)paramHasViews.findViewById(2131493153));
    this.emptyTextView = ((TextView)paramHasViews.findViewById(2131493155));
    // setupViews is called only after every field above is assigned; any id missing from the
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
    // Returns at once; the list reaches the parent's showDoctors on the main thread. Calling
    // showDoctors from the posted task instead of callSuperShowDoctors would post again without
    // end.
    this.uiHandler_.post(new SearchResultsTask(this, paramList));
  }
  
  @Override
  public final void loadDoctors()
  {
    // The parent's loadDoctors is not run on the caller's thread; this call returns before any
    // loading starts.
    BackgroundExecutor.execute(new SearchExecuteTask(this, "", ""));
  }
  
  @Override
  public final void showLoadingIndicator()
  {
    // Posts so the parent's showLoadingIndicator runs on the main thread even when it is called
    // from the background load.
    this.uiHandler_.post(new SearchRefreshTask(this));
  }
  
  private void superShowLoadingIndicator()
  {
    super.showLoadingIndicator();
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
