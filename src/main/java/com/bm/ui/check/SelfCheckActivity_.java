/*
 * Subclass of HomeSelfCheckActivity that moves record work between threads. Loading, saving a
 * child, saving a group and removing a child each create a SelfCheck task from this activity, two
 * empty strings and their arguments, and run it on BackgroundExecutor. showRecords posts a
 * SelfCheckRefreshRunnable to a main-looper Handler. Static access$ methods lead to private super$
 * helpers that call the superclass versions. The notifier set up in onCreate makes every
 * setContentView end in onViewChanged, which binds the list and progress bar before initViews.
 */
package com.bm.ui.check;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.bm.data.entity.CheckRecordChild;
import com.bm.data.entity.CheckRecordGroup;
import com.bm.data.entity.ui.CheckBean;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelfCheckActivity_ extends HomeSelfCheckActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * The Handler uses the main looper, so a posted refresh runs on the UI thread whichever thread
   * calls showRecords.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  // Accessors used by the background tasks to run the superclass implementations
  static void access$1600(SelfCheckActivity_ paramActivity)
  {
    // The super$ helpers call the superclass explicitly, which avoids the override in this class;
    // that override would just schedule another task.
    paramActivity.super$loadChildRecords();
  }

  static void access$1700(SelfCheckActivity_ paramActivity, CheckRecordChild paramCheckRecordChild)
  {
    paramActivity.super$saveChildResult(paramCheckRecordChild);
  }

  static void access$1800(SelfCheckActivity_ paramActivity, CheckRecordGroup paramCheckRecordGroup)
  {
    paramActivity.super$saveGroupResult(paramCheckRecordGroup);
  }

  static void access$1900(SelfCheckActivity_ paramActivity, String paramString1, String paramString2)
  {
    paramActivity.super$removeChildRecord(paramString1, paramString2);
  }

  static void access$2000(SelfCheckActivity_ paramActivity, List paramList)
  {
    paramActivity.super$showRecords(paramList);
  }

  @Override
  public final void saveChildResult(CheckRecordChild paramCheckRecordChild)
  {
    SelfCheckChildTask localSelfCheckChildTask = new SelfCheckChildTask(this, "", "", paramCheckRecordChild);
    // This returns immediately, and the child result is saved later on an executor thread.
    BackgroundExecutor.execute(localSelfCheckChildTask);
  }

  @Override
  public final void saveGroupResult(CheckRecordGroup paramCheckRecordGroup)
  {
    SelfCheckGroupTask localSelfCheckGroupTask = new SelfCheckGroupTask(this, "", "", paramCheckRecordGroup);
    BackgroundExecutor.execute(localSelfCheckGroupTask);
  }

  @Override
  public final void showRecords(List<CheckBean> paramList)
  {
    SelfCheckRefreshRunnable localSelfCheckRefreshRunnable = new SelfCheckRefreshRunnable(this, paramList);
    handler.post(localSelfCheckRefreshRunnable);
  }

  @Override
  public final void removeChildRecord(String paramString1, String paramString2)
  {
    SelfCheckStringTask localSelfCheckStringTask = new SelfCheckStringTask(this, "", "", paramString1, paramString2);
    // The two strings are passed through to the task after the two empty strings.
    BackgroundExecutor.execute(localSelfCheckStringTask);
  }

  @Override
  public final void loadChildRecords()
  {
    SelfCheckLoadTask localSelfCheckLoadTask = new SelfCheckLoadTask(this, "", "");
    BackgroundExecutor.execute(localSelfCheckLoadTask);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // viewNotifier becomes current for the duration of super.onCreate, so this activity registers
    // on it, and then the previous notifier is restored. Setting the layout afterwards fires
    // onViewChanged.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903088);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    // The views are bound before initViews so it can use them. A missing id yields null, which the
    // cast passes through.
    checkList = ((ExpandableListView)paramHasViews.findViewById(2131493030));
    progressBar = ((ProgressBar)paramHasViews.findViewById(2131493121));
    initViews();
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifying after each overload rebinds the views and reruns initViews whenever the content
    // view is replaced.
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    viewNotifier.notifyViewChanged(this);
  }

  private void super$loadChildRecords()
  {
    super.loadChildRecords();
  }

  private void super$saveChildResult(CheckRecordChild paramCheckRecordChild)
  {
    super.saveChildResult(paramCheckRecordChild);
  }

  private void super$saveGroupResult(CheckRecordGroup paramCheckRecordGroup)
  {
    super.saveGroupResult(paramCheckRecordGroup);
  }

  private void super$removeChildRecord(String paramString1, String paramString2)
  {
    super.removeChildRecord(paramString1, paramString2);
  }

  private void super$showRecords(List paramList)
  {
    super.showRecords(paramList);
  }
}
