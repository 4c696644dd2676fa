/*
 * Handles a tap in the period dialog: it stores the option at the tapped index of periodOptions
 * and shows it in periodText.
 */
package com.bm.ui.heart;

import android.content.DialogInterface;

final class PeriodSelectListener
  implements DialogInterface.OnClickListener
{
  final HeartInputActivityBase activity;

  PeriodSelectListener(HeartInputActivityBase activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.selectedPeriod = this.activity.periodOptions[which];
    this.activity.periodText.setText(this.activity.selectedPeriod);
  }
}
