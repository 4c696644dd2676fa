/*
 * Edits the repeat cycle and alarm time of one baby-plan reminder received in the "data" extra.
 * setup fills the rows from the reminder. The time row opens a 24-hour TimePickerDialog; its
 * onTimeSet, onCancel and onDismiss callbacks together decide whether the picked time reaches
 * timeView. The repeat row opens a list screen whose choice comes back through onActivityResult.
 * The header's right button validates both labels, writes them back into the reminder, saves it
 * through dataStore and schedules its alarm.
 */
package com.bm.ui.notification;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bm.R;
import com.bm.data.entity.BabyPlanNotification;
import com.bm.ui.BaseActivity;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.NotificationHelper;
import com.bm.util.Util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.baby_plan_notification_edit_layout)
public class BabyPlanNotificationEditActivity extends BaseActivity implements
		TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener,
		DialogInterface.OnDismissListener, View.OnClickListener {

	@ViewById(R.id.noti_name_view)
	protected TextView nameView;

	@ViewById(R.id.repeat_view)
	protected TextView repeatView;

	@ViewById(R.id.time_view)
	protected TextView timeView;

	@ViewById(R.id.repeat_row)
	protected View repeatRow;

	@ViewById(R.id.time_row)
	protected View timeRow;
	
	private BabyPlanNotification notification;
	/**
	 * Starts at the current time and takes each picked time, so the picker reopens at the last
	 * chosen hour and minute.
	 */
	private Calendar calendar;
	private String pickedTime;
	/**
	 * onCancel sets this flag and onDismiss reads it. A cancel is also followed by a dismissal, so
	 * the flag is what tells the two endings apart.
	 */
	private boolean cancelled = false;
	/**
	 * Labels indexed by the reminder's circle type, so the stored type is a position in this
	 * array.
	 */
	private String[] repeatOptions;
	
	@AfterViews
	protected final void setup() {
		calendar = Calendar.getInstance(Locale.getDefault());
		calendar.setTime(new Date());
		repeatOptions = getResources().getStringArray(R.array.babyplan_notification_circle);
		
		notification = (BabyPlanNotification) getIntent().getSerializableExtra("data");
		
		header.setHeaderTitle(R.string.notification_setting_title);
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		header.setRightButtonText(R.string.commons_ok);
		
		//显示选项
		repeatRow.setOnClickListener(this);
		timeRow.setOnClickListener(this);
		nameView.setText(notification.getName());
		int circleType = notification.getCircleType();
		// A circle type at or past the array length shows no label; for example, type 3 with three
		// options leaves the row blank.
		repeatView.setText(repeatOptions != null && circleType < repeatOptions.length ? repeatOptions[circleType] : null);
		
		String time = notification.getTime();
		// A time saved as the literal text "null" is treated the same as an empty one.
		if (TextUtils.isEmpty(time) || "null".equalsIgnoreCase(time)) {
			timeView.setText("");
		} else {
			timeView.setText(time);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than OK, such as the list screen's cancel, keeps the current label.
		if (resultCode == Activity.RESULT_OK) {
			String result = data.getStringExtra("repeat_result");
			repeatView.setText(result);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		cancelled = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.time_row:
			int min = calendar.get(Calendar.MINUTE);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			TimePickerDialog dialog = new TimePickerDialog(this,
					this, hour, min, true);
			dialog.setOnCancelListener(this);
			dialog.setOnDismissListener(this);
			dialog.show();
			break;
		case R.id.repeat_row:
			Bundle bundle = new Bundle();
			// This passes the shown label, not a number; the list screen finds the matching row by
			// comparing the text.
			bundle.putString("repeat_index", repeatView.getText().toString());
			bundle.putString("repeat_title", notification.getName());
			// onActivityResult does not check this request code, only the result code.
			openActivityForResult(RepeatSetupAcitivity_.class, 0x10, bundle);
			break;
		case R.id.bm__top_right_btn:
			String repeatLabel = repeatView.getText().toString();
			String timeLabel = timeView.getText().toString();
			Logger.logToLogcat("repeat:" + repeatLabel, new String[0]);
			Logger.logToLogcat("time:" + timeLabel, new String[0]);
			boolean canSave = true;
			// Only the first missing field is reported, and the repeat label is checked before the
			// time.
			if (TextUtils.isEmpty(repeatLabel)) {
				showToast("请您选择循环类型");
				canSave = false;
			} else if (TextUtils.isEmpty(timeLabel)) {
				showToast("请您设置提醒时间");
				canSave = false;				
			} 
			
			if (canSave) {
				// Maps the label back to its position in repeatOptions, which is the form the
				// reminder stores.
				int repeatIndex = Util.indexOfString(repeatOptions, repeatLabel);
				
				//保存选中项
				try {
					notification.setCircleType(repeatIndex);
					notification.setTime(timeLabel);
					dataStore.saveBabyPlanNotification(notification);
					//添加通知
					NotificationHelper.getInstance(this);
					NotificationHelper.scheduleAlarm(notification);
					
					// On success the screen closes. Any exception from saving or scheduling keeps
					// the screen open and shows a failure toast instead.
					showToast("设置成功");
					finish();
				} catch (Exception e) {
					e.printStackTrace();
					showToast("设置失败");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Both OK and cancel end in a dismissal, and only an uncancelled one copies pickedTime.
		// The flag is then cleared so the next dialog starts fresh.
		if (!cancelled) {
			timeView.setText(pickedTime);
		}
		cancelled = false;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		// Formatted by DateUtils2 and held until onDismiss decides whether to show it.
		pickedTime = DateUtils2.formatHourMinute(calendar.getTime());
	}


}
