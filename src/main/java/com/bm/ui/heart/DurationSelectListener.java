/*
 * Handles a tap in the duration dialog: it stores the option at the tapped index of the activity's
 * durationOptions and shows it in durationText.
 */
package com.bm.ui.heart;

import android.content.DialogInterface;

final class DurationSelectListener
  implements DialogInterface.OnClickListener
{
  final HeartInputActivityBase activity;

  DurationSelectListener(HeartInputActivityBase activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.selectedDuration = this.activity.durationOptions[which];
    this.activity.durationText.setText(this.activity.durationOptions[which]);
  }
}
