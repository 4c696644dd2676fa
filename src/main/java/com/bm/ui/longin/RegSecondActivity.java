/*
 * Drives the second registration step, where the user either enters a 14-digit card number or
 * skips straight to RegThirdActivity_. A number that passes the local checks is sent to
 * sessionHelper.isCardExist on a background thread, together with the phone read from userPrefs.
 * The integer "result" in the JSON reply decides between moving on, an alert dialog or a
 * network-error toast. A CloseRegisterReceiver is registered in setupViews and unregistered in
 * finish or onDestroy.
 */
package com.bm.ui.longin;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bm.R;
import com.bm.receiver.CloseRegisterReceiver;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.bm.util.Logger;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 注册 第二步
 * 
 */
@EActivity(R.layout.regist_activity_second)
public class RegSecondActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.second_step_car_card_field)
	protected EditTextPlus cardField;

	@ViewById(R.id.second_step_skip_btn)
	protected Button skipButton;

	@ViewById(R.id.second_step_proceed_btn)
	protected Button nextButton;

	private BroadcastReceiver closeReceiver;

	private String phone;

	@AfterViews
	protected final void setupViews() {
		header.setHeaderTitle(R.string.attention_service);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();

		cardField.setInputType(InputType.TYPE_CLASS_NUMBER);

		skipButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		skipButton.setText(Html.fromHtml("<u>无卡，跳过</u>"));
		closeReceiver = new CloseRegisterReceiver(this);
		// Null when nothing has been saved under USERPHONE.
		phone = userPrefs.getString("USERPHONE", null);

		try {
			IntentFilter filter = new IntentFilter(
					"com.mb.action.register.close");
			registerReceiver(closeReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void goToThird() {
		openActivity(RegThirdActivity_.class);
	}

	@UiThread
	protected void showDialog(int message, int title) {
		Util.showAlertDialog(this, message, title);
	}

	@Background
	protected void submitCard(String value) {
		setBusy();

		int result = 1;
		String response = sessionHelper.isCardExist(phone, value);

		// clearBusy re-enables both buttons whatever the outcome, which undoes the nextButton
		// disable done in onClick.
		clearBusy();

		try {
			if (!Util.isBlankOrNullString(response)) {
				JSONObject json = new JSONObject(response);
				result = json.getInt("result");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// -2 shows a pending toast and moves on; -1 shows the locked dialog; 0 and -3 show the
		// invalid-card dialog. For example, {"result":5} shows err_network.
		switch (result) {
		case -2: {
			showMessageRes(R.string.card_exist_pending);
			goToThird();
			break;
		}
		case -1:
			showDialog(R.string.error_card_locked_format, R.string.attention_service);
			break;
		case 0: {
			showDialog(R.string.error_card_invalid_format, R.string.attention_service);
			break;
		}
		case -3: {
			showDialog(R.string.error_card_invalid_format, R.string.attention_service);
			break;
		}
		default:
			showMessageRes(R.string.err_network);
		}
	}

	@UiThread
	protected void showMessageRes(int message) {
		showToast(message);
	}

	@UiThread
	protected void setBusy() {
		skipButton.setEnabled(false);
		header.setProcessing(true);
	}

	@UiThread
	protected void clearBusy() {
		skipButton.setEnabled(true);
		nextButton.setEnabled(true);
		header.setProcessing(false);
	}

	@Override
	public void finish() {
		Logger.logToLogcat("Reg sec finish");
		// The receiver is set to null after unregistering, so onDestroy does not unregister it a
		// second time.
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			closeReceiver = null;
			Logger.logToLogcat("sec unregisterReceiver");
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			closeReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;

		case R.id.second_step_proceed_btn:
			String value = Util.getTrimmedPlusText(cardField);
			// isDigitsOnly returns true for an empty string, so an empty field passes this check
			// and is rejected by the length check instead (0 is not 14).
			if (!TextUtils.isDigitsOnly(value)) {
				Logger.logToLogcat("卡号不全为数字");
				Util.showAlertDialog(this, R.string.error_card_invalid_format,
						R.string.attention_service);
			} else if (value.length() != 14) {
				Logger.logToLogcat("卡号长度不对:" + value.length());
				Util.showAlertDialog(this, R.string.error_card_invalid_format,
						R.string.attention_service);
			} else {
				// Disabling nextButton blocks repeated submits until clearBusy runs.
				nextButton.setEnabled(false);
				submitCard(value);
			}
			break;

		case R.id.second_step_skip_btn:
			goToThird();
			break;
		}
	}
}
