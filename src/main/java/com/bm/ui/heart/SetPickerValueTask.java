/*
 * Moves the detail screen's rate picker to a stored rate when run; it is posted with a delay after
 * the record is shown.
 */
package com.bm.ui.heart;

final class SetPickerValueTask
  implements Runnable
{
  final HeartDetailActivityBase activity;
  private final int rateValue;

  SetPickerValueTask(HeartDetailActivityBase activity, int rateValue)
  {
    this.activity = activity;
    this.rateValue = rateValue;
  }

  @Override
  public final void run()
  {
    this.activity.ratePicker.setProgress(this.rateValue);
  }
}
