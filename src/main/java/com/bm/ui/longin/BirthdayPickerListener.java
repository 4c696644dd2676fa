/*
 * Date-set callback for the due-date picker. It builds a date from the chosen day and stores its
 * formatted text in the activity's childbirthday. It then shows that text in birthdayText and
 * calls refreshSubmitState.
 */
package com.bm.ui.longin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bm.util.DateUtils2;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {
   final RegThirdActivity activity;
   boolean dateHandled;

   BirthdayPickerListener(RegThirdActivity activity) {
      this.activity = activity;
      this.dateHandled = false;
   }

   @Override
   public final void onDateSet(DatePicker view, int year, int monthOfYear,
         int dayOfMonth) {
      // Handles only the first callback per listener instance; onClick makes a new listener each
      // time it opens the picker.
      if (!this.dateHandled) {
         this.dateHandled = true;
         Calendar cal = Calendar.getInstance(Locale.getDefault());
         // Starts from the current time, so the time of day is kept. As in Calendar, monthOfYear
         // is zero-based, so 0 is January.
         cal.setTime(new Date(System.currentTimeMillis()));
         cal.set(Calendar.YEAR, year);
         cal.set(Calendar.MONTH, monthOfYear);
         cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
         this.activity.childbirthday = DateUtils2.formatDate(cal.getTime());
         this.activity.birthdayText.setText(this.activity.childbirthday);
         this.activity.refreshSubmitState();
      }
   }
}
