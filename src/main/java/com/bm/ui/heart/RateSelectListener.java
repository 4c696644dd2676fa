/*
 * Handles a pick in the heart-rate dialog. It stores the chosen rate string and shows it with a
 * unit suffix, then moves the rate picker and updates the low, normal or high label.
 */
package com.bm.ui.heart;

import android.content.DialogInterface;
import android.text.TextUtils;

final class RateSelectListener
  implements DialogInterface.OnClickListener
{
  final HeartInputActivityBase activity;

  RateSelectListener(HeartInputActivityBase activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.selectedRate = this.activity.rateOptions[which];
    this.activity.rateText.setText(this.activity.selectedRate + "次/分");
    // A rate that is empty or does not parse leaves the picker and the status label unchanged.
    if (!TextUtils.isEmpty(this.activity.selectedRate))
    {
      try
      {
        int rate = Integer.parseInt(this.activity.selectedRate);
        this.activity.ratePicker.setProgress(rate);
        HeartInputActivityBase.showRateLevel(this.activity, rate);
      }
      catch (Exception ignored)
      {
      }
    }
  }
}
