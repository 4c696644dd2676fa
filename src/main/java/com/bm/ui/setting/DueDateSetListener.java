/*
 * Takes the date chosen in the due-date picker, formats it with DateUtils2, and shows it in the
 * activity's due-date field only when it differs from the due date stored when the picker opened.
 * It is saved only when the form is submitted.
 */
package com.bm.ui.setting;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bm.util.DateUtils2;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class DueDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final ProfileEditActivity profileEditActivity;
  /**
   * Set on the first callback so that repeated onDateSet calls on this listener are ignored.
   */
  boolean dateChanged;
  private final String originalDueDate;

  DueDateSetListener(ProfileEditActivity profileEditActivity, String originalDueDate)
  {
    this.profileEditActivity = profileEditActivity;
    this.originalDueDate = originalDueDate;
    this.dateChanged = false;
  }

  @Override
  public final void onDateSet(DatePicker paramDatePicker, int year, int month, int day)
  {
    // Only handle the first callback
    if (!this.dateChanged)
    {
      this.dateChanged = true;
      // Keeps the current time of day and overwrites year, zero-based month and day of month
      // (Calendar fields 1, 2 and 5).
      Calendar localCalendar = Calendar.getInstance(Locale.getDefault());
      localCalendar.setTime(new Date(System.currentTimeMillis()));
      localCalendar.set(1, year);
      localCalendar.set(2, month);
      localCalendar.set(5, day);
      String str = DateUtils2.formatDate(localCalendar.getTime());
      // If no due date was stored (null), any picked date counts as a change.
      if ((this.originalDueDate == null) || (!this.originalDueDate.equals(str)))
      {
        this.profileEditActivity.dueDateText.setText(str);
        this.profileEditActivity.setLoading(true);
      }
    }
  }
}
