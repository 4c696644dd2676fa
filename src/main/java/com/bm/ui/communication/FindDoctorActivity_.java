/*
 * Concrete form of DoctorSearchBaseActivity: after onCreate sets the same layout named in the
 * parent's @EActivity, the notifier callback binds six views and runs initViews. It gives the
 * parent's annotations effect at run time: the two list loaders and the search are queued on the
 * AndroidAnnotations background executor, and the five view and navigation helpers are posted to a
 * main-looper handler. Each public override only schedules and returns, and the parent body is
 * reached later through a private superX method, so a background loadHospitals calling
 * setViewVisibility never touches the view from the worker thread.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bm.data.entity.Doctor;
import com.chat.ui.components.EditTextPlus;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindDoctorActivity_
  extends DoctorSearchBaseActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private Handler uiHandler_;
  
  {
    // Made in the instance initializer, before onCreate, so initViews can already trigger posts;
    // the main looper makes every posted helper run on the UI thread.
    this.uiHandler_ = new Handler(Looper.getMainLooper());
  }
  
  // Let the posted tasks reach the superclass implementations.
  static void callSuperLoadAreas(FindDoctorActivity_ paramActivity)
  {
    paramActivity.superLoadAreas();
  }
  
  static void callSuperSetViewVisibility(FindDoctorActivity_ paramActivity, View paramView, int paramInt)
  {
    paramActivity.superSetViewVisibility(paramView, paramInt);
  }
  
  static void callSuperSetViewEnabled(FindDoctorActivity_ paramActivity, View paramView, boolean paramBoolean)
  {
    paramActivity.superSetViewEnabled(paramView, paramBoolean);
  }
  
  static void callSuperUpdateListAdapter(FindDoctorActivity_ paramActivity, ListView paramListView, Object paramObject)
  {
    paramActivity.superUpdateListAdapter(paramListView, paramObject);
  }
  
  /**
   * Reaches the parent's showToastOnUiThread through superShowToast3.
   */
  static void callSuperShowToast3(FindDoctorActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowToast3(paramString);
  }
  
  static void callSuperOpenDoctorSearchResult(FindDoctorActivity_ paramActivity, ArrayList paramArrayList)
  {
    paramActivity.superOpenDoctorSearchResult(paramArrayList);
  }
  
  static void callSuperSearchDoctors(FindDoctorActivity_ paramActivity)
  {
    paramActivity.superSearchDoctors();
  }
  
  static void callSuperLoadHospitals(FindDoctorActivity_ paramActivity)
  {
    paramActivity.superLoadHospitals();
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Same layout id as the parent's @EActivity; setting it fires onViewChanged, so initViews runs
    // before onCreate returns.
    setContentView(2130903102);
  }
  
  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.areaList = ((ListView)paramHasViews.findViewById(2131493192));
    this.areaProgress = ((ProgressBar)paramHasViews.findViewById(2131493193));
    this.hospitalProgress = ((ProgressBar)paramHasViews.findViewById(2131493187));
    this.searchButton = ((Button)paramHasViews.findViewById(2131493131));
    this.searchInput = ((EditTextPlus)paramHasViews.findViewById(2131493153));
    this.hospitalList = ((ListView)paramHasViews.findViewById(2131493186));
    // initViews must follow the bindings: it calls methods on searchInput, searchButton and both
    // lists, which would throw NullPointerException while still null.
    initViews();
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
  public final void setViewVisibility(View paramView, int paramInt)
  {
    // Called from the background loaders; posting moves the visibility change to the main thread.
    // ViewVisibilityRunnable then calls the parent's setter through callSuperSetViewVisibility,
    // since calling this final override would post again.
    this.uiHandler_.post(new ViewVisibilityRunnable(this, paramView, paramInt));
  }
  
  @Override
  public final void setViewEnabled(View paramView, boolean paramBoolean)
  {
    this.uiHandler_.post(new FindDoctorViewRunnable(this, paramView, paramBoolean));
  }
  
  @Override
  public final void updateListAdapter(ListView paramListView, Object paramObject)
  {
    // Posted, so the adapter update and the parent's 100 ms height pass both run on the main
    // thread.
    this.uiHandler_.post(new FindDoctorListRunnable(this, paramListView, paramObject));
  }
  
  @Override
  public final void showToastOnUiThread(String paramString)
  {
    // Background failures such as an empty hot-hospital string end here, and the toast is shown
    // from the main thread.
    this.uiHandler_.post(new FindDoctorErrorRunnable(this, paramString));
  }
  
  @Override
  public final void openDoctorSearchResult(ArrayList<Doctor> paramArrayList)
  {
    this.uiHandler_.post(new FindDoctorDoctorsRunnable(this, paramArrayList));
  }
  
  @Override
  public final void loadHospitals()
  {
    // Queued rather than run: initViews returns immediately, and the parent's loadHospitals runs
    // on an executor thread, as does loadAreas below.
    BackgroundExecutor.execute(new FindDoctorReloadTask(this, "", ""));
  }
  
  @Override
  public final void loadAreas()
  {
    BackgroundExecutor.execute(new FindDoctorLoadTask(this, "", ""));
  }
  
  @Override
  public final void searchDoctors()
  {
    // onClick on the main thread reaches this after storing keyword, so the background search
    // reads the value set just before it was queued.
    BackgroundExecutor.execute(new FindDoctorRefreshTask(this, "", ""));
  }
  
  private void superLoadAreas()
  {
    super.loadAreas();
  }
  
  private void superSetViewVisibility(View paramView, int paramInt)
  {
    super.setViewVisibility(paramView, paramInt);
  }
  
  private void superSetViewEnabled(View paramView, boolean paramBoolean)
  {
    super.setViewEnabled(paramView, paramBoolean);
  }
  
  private void superUpdateListAdapter(ListView paramListView, Object paramObject)
  {
    super.updateListAdapter(paramListView, paramObject);
  }
  
  private void superShowToast3(String paramString)
  {
    super.showToastOnUiThread(paramString);
  }
  
  private void superOpenDoctorSearchResult(ArrayList paramArrayList)
  {
    super.openDoctorSearchResult(paramArrayList);
  }
  
  private void superSearchDoctors()
  {
    super.searchDoctors();
  }
  
  private void superLoadHospitals()
  {
    super.loadHospitals();
  }
}
