/*
 * Booking screen for a phone consultation with a doctor. It shows the doctor, the chosen time slot
 * and the price from the intent extras and fills in the user's mobile number. On submit it checks
 * that number and the network, then starts PhoneBookingTask. That task reads the package-visible
 * fields doctor, timepart, price and mobile, plus the code and price views, so these must be set
 * here first. generateOrderNumber gives each submission a new order number.
 */
package com.bm.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.entity.Doctor;
import com.bm.data.entity.DoctorTimepart;
import com.bm.data.entity.UserInfo;
import com.bm.ui.BaseActivity;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 电话预约
 */
@EActivity(R.layout.activity_phone_booking)
public class PhoneBookingActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewById(R.id.tv_dialog)
	protected TextView doctorNameText;
	@ViewById(R.id.tv_work_hospital)
	protected TextView hospitalNameText;
	@ViewById(R.id.tv_work_department)
	protected TextView timepartText;
	@ViewById(R.id.tv_work_employ)
	protected TextView priceText;
	@ViewById(R.id.ed_dial_number)
	protected EditText phoneEdit;
	@ViewById(R.id.ed_mobile_code)
	protected EditText codeEdit;
	@ViewById(R.id.bt_phone_ok)
	protected Button submitButton;

	private UserInfo userInfo;

	Doctor doctor;
	DoctorTimepart timepart;
	String price;
	String mobile;

	/** Order number built from the current time and a generated code. */
	static String generateOrderNumber() {
		// Two calls in the same time unit differ only by the generated six-digit code.
		String orderNumber = DateUtils2.formatCompactDateTime(new Date())
				+ Util.generateSixDigitCode();
		Logger.logToLogcat("" + orderNumber);
		return orderNumber;
	}

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.phone_book_text);
		hideOverlay();
		header.setBackOnClickLinstener(this);
		submitButton.setOnClickListener(this);

		getApplication();
		userInfo = BaseApplication.getUserInfo();

		// mobile starts as the account's number and is replaced by the edited, trimmed text on
		// submit; the task sends that later value.
		mobile = getCurrentUser().getUsermobile();
		if (!TextUtils.isEmpty(mobile)) {
			phoneEdit.setText(mobile);
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("timepart")) {
				timepart = (DoctorTimepart) extras
						.getSerializable("timepart");
				// The label is date, weekday and start time; getDoctortimepart holds seconds since
				// the epoch, multiplied by 1000 for Date, and a non-numeric value throws here.
				timepartText
						.setText(timepart.date
								+ " "
								+ timepart.week
								+ " "
								+ DateUtils2.formatHourMinute(new Date(
										Long.parseLong(timepart.getDoctortimepart()) * 1000)));

				// Concatenating with "" turns the price into text whatever its type; this string
				// is the price the task submits.
				price = timepart.getPrice() + "";
				String unit = timepart.getUnit();
				// A blank or null unit shows as "15" on screen only; the fallback is not stored in
				// timepart.
				unit = (Util.isBlankOrNullString(unit)) ? "15" : unit;
				priceText.setText(String.format(getString(R.string.phone_dynamic_text),
						price, unit));
			}

			if (extras.containsKey("doctor")) {
				doctor = (Doctor) extras
						.getSerializable("doctor");
				doctorNameText.setText(doctor.getDoctorname());
				hospitalNameText.setText(doctor.getHospitalname());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			super.onBackPressed();
			break;
		case R.id.bt_phone_ok:
			boolean flag = true;

			mobile = phoneEdit.getText().toString().trim();
			if (Util.isBlankOrNullString(mobile)) {
				showToast("预留手机号码不能为空");
				flag = false;
			} else if (!TextUtils.isDigitsOnly(mobile) || mobile.length() != 11) {
				showToast("预留手机号码格式不正确");
				flag = false;
			}

			// Stops on invalid input or no network; checkNetwork is not called when validation
			// already failed, because of the short-circuit.
			if (!flag || !Util.checkNetwork(this)) {
				return;
			}

			TaskRunner.execute(new PhoneBookingTask(this));
			break;
		default:
			break;
		}
	}

}
