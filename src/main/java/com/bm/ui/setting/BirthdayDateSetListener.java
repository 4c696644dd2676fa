/*
 * Takes the date chosen in the birthday picker, formats it with DateUtils2, and shows it in the
 * activity's birthday field only when it differs from the birthday stored when the picker opened.
 * The new date is not saved here; it is only read later when the profile form is submitted.
 */
package com.bm.ui.setting;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bm.util.DateUtils2;
import com.bm.util.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class BirthdayDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final ProfileEditActivity profileEditActivity;
  /**
   * Set on the first call, so any later onDateSet calls on this same listener do nothing. A new
   * listener is created each time the picker opens.
   */
  boolean dateChanged;
  private final String originalBirthday;

  BirthdayDateSetListener(ProfileEditActivity profileEditActivity, String originalBirthday)
  {
    this.profileEditActivity = profileEditActivity;
    this.originalBirthday = originalBirthday;
    this.dateChanged = false;
  }

  @Override
  public final void onDateSet(DatePicker paramDatePicker, int year, int month, int day)
  {
    // Only handle the first callback
    if (!this.dateChanged)
    {
      this.dateChanged = true;
      // Starts from the current moment and then replaces only the date fields. Fields 1, 2 and 5
      // are Calendar.YEAR, MONTH and DAY_OF_MONTH, and month is zero-based as DatePicker delivers
      // it.
      Calendar localCalendar = Calendar.getInstance(Locale.getDefault());
      localCalendar.setTime(new Date(System.currentTimeMillis()));
      localCalendar.set(1, year);
      localCalendar.set(2, month);
      localCalendar.set(5, day);
      String str = DateUtils2.formatDate(localCalendar.getTime());
      Logger.logToLogcat("old:" + this.originalBirthday + "  now:" + str, new String[0]);
      // A null original date counts as a change, so the first birthday a user picks is always
      // shown.
      if ((this.originalBirthday == null) || (!this.originalBirthday.equals(str)))
      {
        this.profileEditActivity.birthdayText.setText(str);
        this.profileEditActivity.setLoading(true);
      }
    }
  }
}
