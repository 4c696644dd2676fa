/*
 * Subclass of SecondVisitCheckActivity that moves record work between threads. Loading, saving a
 * child, saving a group and removing a child each build a RepeatCheck task from this activity, two
 * empty strings and their arguments, and hand it to BackgroundExecutor. showRecords posts a
 * RepeatCheckRefreshRunnable to a main-looper Handler. Static access$ methods lead to private
 * super$ helpers that invoke the superclass versions. onCreate swaps in viewNotifier, so every
 * setContentView ends in onViewChanged, which binds the list and progress bar and then calls
 * initViews.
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

public final class RepeatCheckActivity_ extends SecondVisitCheckActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * The Handler is tied to the main looper at construction, so the refresh runnable runs on the UI
   * thread even when showRecords is called from an executor thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  // Accessors used by the background tasks to run the superclass implementations
  static void access$1600(RepeatCheckActivity_ paramActivity)
  {
    // The super$ helpers call the superclass explicitly, so code that goes through them reaches
    // the real implementation and not the override in this class, which would only queue another
    // task.
    paramActivity.super$loadChildRecords();
  }

  static void access$1700(RepeatCheckActivity_ paramActivity, CheckRecordChild paramCheckRecordChild)
  {
    paramActivity.super$saveChildResult(paramCheckRecordChild);
  }

  static void access$1800(RepeatCheckActivity_ paramActivity, CheckRecordGroup paramCheckRecordGroup)
  {
    paramActivity.super$saveGroupResult(paramCheckRecordGroup);
  }

  static void access$1900(RepeatCheckActivity_ paramActivity, String paramString1, String paramString2)
  {
    paramActivity.super$removeChildRecord(paramString1, paramString2);
  }

  static void access$2000(RepeatCheckActivity_ paramActivity, List paramList)
  {
    paramActivity.super$showRecords(paramList);
  }

  @Override
  public final void saveChildResult(CheckRecordChild paramCheckRecordChild)
  {
    RepeatCheckChildTask localRepeatCheckChildTask = new RepeatCheckChildTask(this, "", "", paramCheckRecordChild);
    // This returns before the save runs, so the child record is stored later on an executor
    // thread.
    BackgroundExecutor.execute(localRepeatCheckChildTask);
  }

  @Override
  public final void saveGroupResult(CheckRecordGroup paramCheckRecordGroup)
  {
    RepeatCheckGroupTask localRepeatCheckGroupTask = new RepeatCheckGroupTask(this, "", "", paramCheckRecordGroup);
    BackgroundExecutor.execute(localRepeatCheckGroupTask);
  }

  @Override
  public final void showRecords(List<CheckBean> paramList)
  {
    RepeatCheckRefreshRunnable localRepeatCheckRefreshRunnable = new RepeatCheckRefreshRunnable(this, paramList);
    handler.post(localRepeatCheckRefreshRunnable);
  }

  @Override
  public final void removeChildRecord(String paramString1, String paramString2)
  {
    RepeatCheckStringTask localRepeatCheckStringTask = new RepeatCheckStringTask(this, "", "", paramString1, paramString2);
    // Both strings are passed after the two empty strings and are used by the task, not by this
    // method.
    BackgroundExecutor.execute(localRepeatCheckStringTask);
  }

  @Override
  public final void loadChildRecords()
  {
    RepeatCheckLoadTask localRepeatCheckLoadTask = new RepeatCheckLoadTask(this, "", "");
    BackgroundExecutor.execute(localRepeatCheckLoadTask);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the notifier that was current and installs viewNotifier, so the
    // registration attaches this activity. The old notifier is put back after super.onCreate, and
    // setting the layout afterwards triggers onViewChanged.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903088);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    // Both views are bound before initViews runs, so it can use them. A missing id gives null,
    // which the cast passes through.
    checkList = ((ExpandableListView)paramHasViews.findViewById(2131493030));
    progressBar = ((ProgressBar)paramHasViews.findViewById(2131493121));
    initViews();
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView overload notifies after the superclass call, so fields are rebound
    // whenever the content view changes.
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
