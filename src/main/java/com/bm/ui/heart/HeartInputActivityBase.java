/*
 * Screen for entering one heart-rate record. After the views bind, captureScreen builds the option
 * lists, sets up the header and rate picker, and wires the three rows to open choice dialogs. Each
 * dialog's listener writes the pick into the shared selected fields and text views. The header's
 * right button then checks all three picks, saves a HeartRate through LocalDataManager, and
 * relabels itself so that the next tap opens the screenshot dialog instead.
 */
package com.bm.ui.heart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.HeartRate;
import com.bm.data.entity.UserInfo;
import com.bramerel.ui.util.SlideIndicator;
import com.bm.util.DateUtils2;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(2130903106)
public class HeartInputActivityBase extends HeartBaseActivity
  implements DialogInterface.OnClickListener, View.OnClickListener
{

  @StringRes(2131165386)
  protected String normalLabel;

  @StringRes(2131165387)
  protected String highLabel;

  @StringRes(2131165388)
  protected String defaultLabel;
  SlideIndicator ratePicker;

  @ViewById(2131493212)
  protected TextView periodText;

  @ViewById(2131493216)
  protected TextView durationText;

  @ViewById(2131493223)
  protected TextView rateText;

  @ViewById(2131493137)
  protected ImageView pickerLeftImage;

  @ViewById(2131493112)
  protected ImageView pickerRightImage;

  @ViewById(2131493210)
  protected View periodRow;

  @ViewById(2131493214)
  protected View durationRow;

  @ViewById(2131493220)
  protected View rateRow;
  /**
   * The current picks from the three dialogs, written by the select listeners; each stays null
   * until chosen, and all three are required before saving.
   */
  String selectedPeriod = null;
  String selectedDuration = null;
  String selectedRate = null;

  @ViewById(2131493230)
  protected TextView statusText;

  @StringRes(2131165232)
  protected String headerLabel;

  @StringRes(2131165231)
  protected String tipLabel;

  @StringRes(2131165230)
  protected String saveLabel;

  @StringRes(2131165227)
  protected String editLabel;

  @StringRes(2131165385)
  protected String lowLabel;
  /**
   * Filled in captureScreen before the rows get click listeners; the dialog listeners index into
   * these arrays by the tapped position.
   */
  String[] durationOptions;
  String[] rateOptions;
  private UserInfo currentUser;
  String[] periodOptions;

  // Labels the chosen rate as low (below 110), high (above 160) or normal
  static void showRateLevel(HeartInputActivityBase activity, int rate)
  {
    // Both bounds count as normal: 110 and 160 show the normal label, 109 shows low and 161 shows
    // high.
    if (rate < 110)
      activity.statusText.setText(activity.lowLabel);
    else if (rate > 160)
      activity.statusText.setText(activity.highLabel);
    else
      activity.statusText.setText(activity.normalLabel);
  }

  @AfterViews
  protected final void captureScreen()
  {
    String durationFormat = getString(2131165203);
    List durations = new ArrayList();
    // Thirty duration choices, one per minute from 1 to 30, each formatted with the duration
    // string resource.
    int minutes = 1;
    while (minutes <= 30)
    {
      durations.add(String.format(durationFormat, new Object[] { Integer.valueOf(minutes) }));
      minutes++;
    }
    this.durationOptions = ((String[])durations.toArray(new String[0]));
    List rates = new ArrayList();
    // 121 rate choices from 80 to 200 inclusive, the same range given to the picker below.
    for (int rate = 80; rate <= 200; rate++)
      rates.add("" + rate);
    this.rateOptions = ((String[])rates.toArray(new String[0]));
    this.periodOptions = getResources().getStringArray(2131558411);
    this.header.setHeaderTitle("胎心监护");
    this.header.setBackOnClickLinstener(this);
    this.header.setRightBtnOnClicklistener(this);
    this.header.setRightButtonText(2131165227);
    this.periodRow.setOnClickListener(this);
    this.durationRow.setOnClickListener(this);
    this.rateRow.setOnClickListener(this);
    this.ratePicker = new SlideIndicator(80, 200);
    this.ratePicker.indicator = this.pickerLeftImage;
    this.ratePicker.track = this.pickerRightImage;
    // Until a rate is chosen, the status shows the default label.
    this.statusText.setText(this.defaultLabel);
    getApplication();
    this.currentUser = BaseApplication.getUserInfo();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131492966:
      finish();
      break;
    case 2131492968:
    {
      // The right button's text serves as state. It starts as the edit label; after a successful
      // save it shows the save label, so any later tap shares a screenshot instead of saving
      // again.
      if (this.saveLabel.equals(this.header.getRightText()))
      {
        showScreenshotDialog();
        break;
      }
      int valid;
      // Checks the period, then the duration, then the rate; the first one missing gets a prompt,
      // and nothing is saved.
      if (TextUtils.isEmpty(this.selectedPeriod))
      {
        showToast("请选择监护时段");
        valid = 0;
      }
      else if (TextUtils.isEmpty(this.selectedDuration))
      {
        showToast("请选择监护时长");
        valid = 0;
      }
      else if (TextUtils.isEmpty(this.selectedRate))
      {
        showToast("请选择胎心率");
        valid = 0;
      }
      else
      {
        valid = 1;
      }
      if (valid != 0)
      {
        HeartRate heartRate = new HeartRate();
        heartRate.setHrDate(DateUtils2.formatDateTime(new Date()));
        heartRate.setHrHowLong(this.selectedDuration);
        heartRate.setHrRate(this.selectedRate);
        getApplication();
        // The week is stored as text built from the application's remaining-pregnancy-weeks value.
        heartRate.setHrWeek("" + BaseApplication.getPregnancyWeeksRemaining());
        heartRate.setHrWhen(this.selectedPeriod);
        // A new record gets flag 0 and a fresh UUID; its owner is the user's mobile number, left
        // unset when no user is loaded.
        heartRate.setFlag(0);
        if (this.currentUser != null)
          heartRate.setOwner(this.currentUser.getUsermobile());
        heartRate.setId(Util.generateUuid());
        try
        {
          LocalDataManager dataManager = this.dataStore;
          LocalDataManager.saveHeartRate(heartRate);
          Util.showToastByRes(this, 2131165271);
          // Relabelling only after the save succeeds means a failed save can be retried with the
          // same tap.
          this.header.setRightButtonText(2131165230);
        }
        catch (Exception e)
        {
          e.printStackTrace();
          Util.showToastByRes(this, 2131165272);
        }
      }
      break;
    }
    case 2131493210:
      // Each row opens a list dialog over its option array; the matching listener stores the pick,
      // and cancelling changes nothing.
      new AlertDialog.Builder(this).setTitle("请选择监护时段").setIcon(2130837892).setItems(this.periodOptions, new PeriodSelectListener(this)).setNegativeButton("取消", null).show();
      break;
    case 2131493214:
      new AlertDialog.Builder(this).setTitle("请选择监护时长").setIcon(2130837892).setItems(this.durationOptions, new DurationSelectListener(this)).setNegativeButton("取消", null).show();
      break;
    case 2131493220:
      new AlertDialog.Builder(this).setTitle("胎心率（次/分）").setIcon(2130837893).setItems(this.rateOptions, new RateSelectListener(this)).setNegativeButton("取消", null).show();
      break;
    default:
      break;
    }
  }
}
