/*
 * Subclass of FirstCheckActivity that moves record work between threads. Loading, saving a child,
 * saving a group and removing a child each build a task from this activity, two empty strings and
 * their arguments, and hand it to AndroidAnnotations' BackgroundExecutor. showRecords instead
 * posts a runnable to a main-looper Handler. Static access$ methods reach private super$ helpers
 * that call the superclass versions. View binding follows the notifier pattern: setContentView
 * notifies, and onViewChanged binds the progress bar and expandable list before calling initViews.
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

public final class FirstCheckActivity_ extends FirstCheckActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * The Handler is bound to the main looper when constructed, so work posted by showRecords runs
   * on the UI thread whichever thread calls it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  // Accessors used by the background tasks to run the superclass implementations
  static void access$1600(FirstCheckActivity_ paramActivity)
  {
    // The super$ helpers call the superclass method explicitly. A task that goes through them runs
    // the real work, not the override in this class, which would only queue another task.
    paramActivity.super$loadChildRecords();
  }

  static void access$1700(FirstCheckActivity_ paramActivity, CheckRecordChild paramCheckRecordChild)
  {
    paramActivity.super$saveChildResult(paramCheckRecordChild);
  }

  static void access$1800(FirstCheckActivity_ paramActivity, CheckRecordGroup paramCheckRecordGroup)
  {
    paramActivity.super$saveGroupResult(paramCheckRecordGroup);
  }

  static void access$1900(FirstCheckActivity_ paramActivity, String paramString1, String paramString2)
  {
    paramActivity.super$removeChildRecord(paramString1, paramString2);
  }

  static void access$2000(FirstCheckActivity_ paramActivity, List paramList)
  {
    paramActivity.super$showRecords(paramList);
  }

  @Override
  public final void saveChildResult(CheckRecordChild paramCheckRecordChild)
  {
    SaveChildRecordTask localSaveChildRecordTask = new SaveChildRecordTask(this, "", "", paramCheckRecordChild);
    // This returns at once and the save happens later on an executor thread, so the record is not
    // yet stored when it returns.
    BackgroundExecutor.execute(localSaveChildRecordTask);
  }

  @Override
  public final void saveGroupResult(CheckRecordGroup paramCheckRecordGroup)
  {
    SaveGroupTask localSaveGroupTask = new SaveGroupTask(this, "", "", paramCheckRecordGroup);
    BackgroundExecutor.execute(localSaveGroupTask);
  }

  @Override
  public final void showRecords(List<CheckBean> paramList)
  {
    ShowRecordsRunnable localShowRecordsRunnable = new ShowRecordsRunnable(this, paramList);
    handler.post(localShowRecordsRunnable);
  }

  @Override
  public final void removeChildRecord(String paramString1, String paramString2)
  {
    DeleteChildRecordTask localDeleteChildRecordTask = new DeleteChildRecordTask(this, "", "", paramString1, paramString2);
    BackgroundExecutor.execute(localDeleteChildRecordTask);
  }

  @Override
  public final void loadChildRecords()
  {
    // Like the other four overrides, this passes two empty strings ahead of its arguments to the
    // task constructor.
    LoadRecordsTask localLoadRecordsTask = new LoadRecordsTask(this, "", "");
    BackgroundExecutor.execute(localLoadRecordsTask);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // viewNotifier is made current during super.onCreate so this activity registers on it, and the
    // previous notifier is restored afterwards. The layout is set last, which fires onViewChanged.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903088);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    // Both fields are assigned before initViews, so initViews can use them. If the layout lacks an
    // id, findViewById returns null and the cast passes that null through.
    progressBar = ((ProgressBar)paramHasViews.findViewById(2131493121));
    checkList = ((ExpandableListView)paramHasViews.findViewById(2131493030));
    initViews();
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifying after each overload rebinds the fields and reruns initViews when the content view
    // is replaced.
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
