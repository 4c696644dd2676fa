package com.bm.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.event.RefreshUserEvent;
import com.bm.net.RemoteDataManager;
import com.bm.ui.BaseActivity;
import com.bm.util.Util;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 虚拟币充值
 */
@EActivity(R.layout.recharge_acitivity_layout)
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.charge_activ_wrapper)
	protected View chargeView;
	@ViewById(R.id.amount_edit)
	protected EditText amountEdit;
	@ViewById(R.id.balamce_text)
	protected TextView balanceText;
	@ViewById(R.id.pay_button)
	protected Button payButton;

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.recharge_title);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		balanceText.setText(String.format(getString(R.string.money_text), getCurrentUser().getVirtualMoney()));
		payButton.setOnClickListener(this);
	}

	@UiThread
	protected void showToastOnUiThread(String message) {
		showToast(message);
	}

	@Background
	protected void pay2() {
		String amount = amountEdit.getText().toString().trim();
		String result = RemoteDataManager.virtualMoneyRecharge(0, getUserMobile(), amount,
				PhoneBookingActivity.generateOrderNumber(), getString(R.string.recharge_title), amount,
				getString(R.string.recharge_source));
		try {
			JSONObject jo = new JSONObject(result);
			if (jo.optInt("code") == 1) {
				EventBus.getDefault().post(new RefreshUserEvent());
				finishSuccess();
				return;
			}
			showToastOnUiThread(jo.optString("message", jo.optString("msg")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		finishCanceled();
	}

	@UiThread
	protected void finishCanceled() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@UiThread
	protected void finishSuccess() {
		showToast(R.string.recharge_success);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.pay_button:
			double amount = 0;
			try {
				amount = Double.parseDouble(amountEdit.getText().toString().trim());
			} catch (Exception e) {
			}
			if (amount <= 0) {
				showToast(R.string.recharge_amount_invalid);
				return;
			}
			if (Util.checkNetwork(this)) {
				payButton.setEnabled(false);
				pay2();
			}
			break;
		default:
			break;
		}
	}
}
