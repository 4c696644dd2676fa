/*
 * Drives the first registration screen. The user enters a phone number, asks for an SMS
 * verification code, and types the code and a password. After local checks and a server check that
 * the phone is available, createSubAccount is called, and the phone and password are saved before
 * RegSecondActivity_ opens. Network calls run in @Background methods, which pass UI changes to
 * @UiThread methods. The codeSent flag and the Chronometer countdown decide together when the
 * send-code button is enabled, and the two broadcast receivers live from setupViews until finish
 * or onDestroy.
 */
package com.bm.ui.longin;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;

import com.bm.R;
import com.bm.callback.PhoneInputListener;
import com.bm.data.adapter.ObjectTypes;
import com.bm.data.entity.UniResult;
import com.bm.receiver.CloseRegisterReceiver;
import com.bm.receiver.SmsCodeReceiver;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.chat.ui.components.ReplaceMode;
import com.bm.ui.setting.ProtocolActivity_;
import com.bm.util.Logger;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 注册 第一步
 * 
 */
@EActivity(R.layout.layout_act_reg_first)
public class RegFirstActivity extends BaseActivity implements View.OnClickListener,
		Chronometer.OnChronometerTickListener, CompoundButton.OnCheckedChangeListener,
		PhoneInputListener {

	@ViewById(R.id.first_step_phone)
	protected EditTextPlus phoneField;

	@ViewById(R.id.first_step_verify_field)
	protected EditTextPlus codeField;

	@ViewById(R.id.first_step_password_field)
	protected EditTextPlus passwordField;

	@ViewById
	protected Chronometer timer;

	@ViewById(R.id.first_step_form)
	protected View formView;

	@ViewById
	protected Button agreementButton;

	@ViewById(R.id.first_step_agree_checkbox)
	protected CheckBox agreeCheckBox;

	@ViewById
	protected Button sendCodeButton;

	/**
	 * Generated locally in sendCode before each SMS attempt, even when that attempt fails. onClick
	 * compares the typed code with it, and while it is still null registration is refused.
	 */
	private String verifyCode;

	/**
	 * Set by validatePhone and read later by the background checks and by onRegistered, so
	 * validatePhone must run before sendCode or doRegister.
	 */
	private String phone;

	private String password;

	/**
	 * True from startCountdown until resetSendCode. While it is true, onCheckedChanged leaves the
	 * send button disabled.
	 */
	private boolean codeSent = false;

	private BroadcastReceiver closeReceiver;

	private BroadcastReceiver smsReceiver;

	/**
	 * Stores the trimmed field text into phone before checking it, so phone changes even when
	 * validation fails. For example, "13a" is not empty but fails isDigitsOnly, so the
	 * invalid-format toast is shown.
	 */
	private boolean validatePhone() {
		boolean validated = false;

		phone = Util.getTrimmedPlusText(phoneField);

		if (TextUtils.isEmpty(phone)) {
			showToast(R.string.error_phone_empty_format);
		} else if (TextUtils.isDigitsOnly(phone) && Util.isValidPhone(phone)) {
			validated = true;
		} else {
			showToast(R.string.error_phone_invalid_format);
		}

		return validated;
	}

	private boolean checkPhoneAvailable() {
		boolean validated = false;

		String response = sessionHelper.checkPhone(phone);

		if (Util.isBlankOrNullString(response)
				|| response.contains("网络错误")) {
			showMessage(getString(R.string.err_network));
		} else {
			try {
				UniResult ret = new ObjectTypes().parseUniResult(response);
				switch (ret.code) {
				case 0:
					validated = true;
					break;
				default:
					showMessage(ret.getMessage());
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				showMessage(getString(R.string.err_network));
			}
		}

		return validated;
	}

	@AfterViews
	protected final void setupViews() {
		// Both receivers are created before the try block, so the null checks in finish and
		// onDestroy find them set even if registering them fails.
		closeReceiver = new CloseRegisterReceiver(this);
		smsReceiver = new SmsCodeReceiver(this);

		header.setHeaderTitle(R.string.register);
		header.setRightButtonText(R.string.next_step);
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);

		phoneField.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneField.setHintTextSize(14);

		codeField.setInputType(InputType.TYPE_CLASS_PHONE);
		codeField.setHintTextSize(14);

		passwordField
				.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordField.setHintTextSize(14);
		passwordField.setPassword(true);

		sendCodeButton.setOnClickListener(this);
		sendCodeButton.setText("获取验证码");

		// 协议说明
		agreeCheckBox.setOnCheckedChangeListener(this);

		agreementButton.setOnClickListener(this);
		agreementButton.setText(Html
				.fromHtml("<u>服务协议</u>"));

		// onRegistered writes to userPrefs, so this assignment must happen before registration can
		// complete.
		userPrefs = this.getSharedPreferences("USERSHARE",
				MODE_PRIVATE);

		// A failure while registering either receiver is only printed, and setup goes on.
		try {
			IntentFilter filter = new IntentFilter(
					"com.mb.action.register.close");
			registerReceiver(closeReceiver, filter);

			IntentFilter filter1 = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			registerReceiver(smsReceiver, filter1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void setCodeText(String code) {
		codeField.setText(code);
	}

	@UiThread
	protected void showMessageRes(int message) {
		showToast(message);
	}

	@UiThread
	protected void showMessage(String message) {
		showToast(message);
	}

	@UiThread
	protected void onRegistered() {
		if (!codeSent) {
			resetSendCode();
		}

		// 保存用户名和密码
		SharedPreferences.Editor editor = userPrefs.edit();
		editor.putString("USERPHONE", phone);
		editor.putString("USERPWD", password);
		// commit writes synchronously, so the values are stored before the next screen opens and
		// reads USERPHONE.
		editor.commit();

		openActivity(RegSecondActivity_.class);
	}

	@UiThread
	protected void resetSendCode() {
		// Removing the tick listener stops later ticks from reaching onChronometerTick and
		// disabling the button again.
		timer.stop();
		timer.setOnChronometerTickListener(null);
		sendCodeButton.setText("重新获取");
		sendCodeButton.setEnabled(true);
		codeSent = false;
	}

	@Override
	public void finish() {
		Logger.logToLogcat("Reg first finish");
		// The receivers are unregistered and set to null here, so the same checks in onDestroy
		// skip them. Unregistering a receiver twice throws IllegalArgumentException.
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			closeReceiver = null;
			Logger.logToLogcat("first unregisterReceiver");
		}
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			closeReceiver = null;
		}
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
		super.onDestroy();
	}

	@Background
	protected void doRegister() {
		showProgress();

		if (checkPhoneAvailable()) {

			String response = sessionHelper.createSubAccount(phone, password);

			hideProgress();

			if (Util.isBlankOrNullString(response)
					|| response.contains("网络错误")) {
				showMessageRes(R.string.err_network);
			} else {
				try {
					UniResult ret = new ObjectTypes().parseUniResult(response);
					switch (ret.code) {
					case 0:
						onRegistered();
						break;
					default:
						showMessage(ret.getMessage());
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMessage(getString(R.string.err_network));
				}
			}
		} else {
			hideProgress();
		}
	}

	@Background
	protected void sendCode() {
		// The countdown starts before any network work, so the button is disabled at once. It is
		// reset if the phone is unavailable or the SMS send returns null.
		startCountdown();

		if (checkPhoneAvailable()) {
			// This locally generated code is what onClick later compares against the typed code.
			verifyCode = MiscUtils.createVerifyCode();

			String response = sessionHelper.sendSms(phone, verifyCode);

			// sendSms returns null when the code was not sent: the countdown stops and the button
			// can be tapped again.
			showMessageRes(response == null ? R.string.send_verify_code_fail : R.string.verify_send_success);

			Logger.logToLogcat("发送验证码返回:" + response);

			onCodeSent();
			if (response == null) {
				resetSendCode();
			}
		} else {
			onCodeSent();
			resetSendCode();
		}
	}

	@UiThread
	protected void onCodeSent() {

	}

	@UiThread
	protected void startCountdown() {
		// Sets the base 90,000 ms in the future, so the elapsed time shown starts negative.
		// onChronometerTick reads the remaining seconds from that text.
		timer.setBase(SystemClock.elapsedRealtime() + 90000L);
		timer.setOnChronometerTickListener(this);
		timer.start();
		codeSent = true;
	}

	@UiThread
	protected void showProgress() {
		header.setProcessing(true);
		formView.setEnabled(false);
	}

	@UiThread
	protected void hideProgress() {
		header.setProcessing(false);
		formView.setEnabled(true);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the agreement disables every input and the send button. Checking it again
		// re-enables the send button only when no countdown is running.
		if (isChecked) {
			phoneField.setEnabled(true);
			passwordField.setEnabled(true);
			codeField.setEnabled(true);
			header.updateProcessing(false, ReplaceMode.NOREPLACE);
			if (!codeSent) {
				sendCodeButton.setEnabled(true);
			}
		} else {
			phoneField.setEnabled(false);
			passwordField.setEnabled(false);
			codeField.setEnabled(false);
			header.updateProcessing(true, ReplaceMode.NOREPLACE);
			sendCodeButton.setEnabled(false);
		}
	}

	@Override
	public void onChronometerTick(Chronometer chronometer) {
		String text = chronometer.getText().toString();
		Logger.logToLogcat(text);
		if (text.contains(":-")) {
			// 倒计时中取 "-" 之后的剩余秒数
			text = text.substring(text.lastIndexOf("-") + 1);
			try {
				// If the text cannot be parsed, the error is printed and the button is left as it
				// was.
				long second = Long.parseLong(text);
				sendCodeButton.setText("重新获取"
						+ second + "s");
				sendCodeButton.setEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Once the text no longer contains ":-", the countdown is treated as over and the
			// button is re-enabled.
			resetSendCode();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;

		case R.id.bm__top_right_btn:
			// varifyCode is the code the user typed, and the field verifyCode holds the code that
			// was generated and sent.
			String varifyCode = Util.getTrimmedPlusText(codeField);
			password = Util.getTrimmedPlusText(passwordField);
			// 密码限制 6-16位
			boolean isCreate = validatePhone();
			if (isCreate) {
				if (Util.isBlankOrNullString(password)) {
					showToast(R.string.error_password_empty_format);
					isCreate = false;
				} else if (password.length() < 6
						|| password.length() > 16) {
					showToast(R.string.error_password_invalid_format);
					isCreate = false;
				} else {
					// A blank verifyCode means no code has been requested yet.
					if (Util.isBlankOrNullString(verifyCode)) {
						showToast(R.string.error_code_empty_format);
						isCreate = false;
					} else if (Util.isBlankOrNullString(varifyCode)) {
						showToast(R.string.error_code_empty_format2);
						isCreate = false;
					} else if (!verifyCode.equals(varifyCode)) {
						showToast(R.string.code_error);
						isCreate = false;
					}
				}
			}
			// The isProcessing check stops a second doRegister while one is already running.
			if (isCreate && !header.isProcessing()) {
				doRegister();
			}
			break;

		case R.id.first_step_send_code_btn:
			// The phone is validated first because sendCode reads the phone field that
			// validatePhone sets.
			if (validatePhone()) {
				sendCode();
			}
			break;
		case R.id.agreement:
			openActivity(ProtocolActivity_.class);
			break;
		}
	}
}
