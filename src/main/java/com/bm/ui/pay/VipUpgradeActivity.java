package com.bm.ui.pay;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.adapter.UserTypes;
import com.bm.data.entity.UserInfo;
import com.bm.net.RemoteDataManager;
import com.bm.ui.BaseActivity;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * VIP会员升级：本地余额检查后调用升级接口，再刷新用户信息确认等级
 */
@EActivity(R.layout.vip_tip_acitivity_layout)
public class VipUpgradeActivity extends BaseActivity implements View.OnClickListener {

	/** 升级所需虚拟币 */
	static final double VIP_PRICE = 30;

	protected BaseApplication app;

	@ViewById(R.id.upgrade_button)
	protected Button upgradeButton;
	@ViewById(R.id.intro_webview)
	protected WebView introWebView;

	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.vip_upgrade_title);
		header.setBackOnClickLinstener(this);
		header.setRightButtonText(R.string.vip_service_description);
		header.setRightBtnOnClicklistener(this);
		introWebView.loadDataWithBaseURL(null, getString(R.string.vip_intro_html), "text/html", "utf-8", null);
		upgradeButton.setOnClickListener(this);
		if (isVip(getCurrentUser())) {
			setViewVisibility(upgradeButton, View.GONE);
		}
	}

	static boolean isVip(UserInfo user) {
		try {
			return Integer.parseInt(user.getVipLevel()) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	@UiThread
	protected void showToastOnUiThread(String message) {
		showToast(message);
	}

	@UiThread
	protected void showToastById(int resId) {
		showToast(resId);
	}

	/** 余额不足时转到充值，否则提交升级 */
	@UiThread
	protected void checkBalanceAndUpgrade() {
		double balance = 0;
		try {
			balance = Double.parseDouble(getCurrentUser().getVirtualMoney());
		} catch (Exception e) {
		}
		if (balance < VIP_PRICE) {
			showToastById(R.string.vip_balance_low);
			openActivity(RechargeAcitivity_.class);
			return;
		}
		upgradeButton.setEnabled(false);
		requestUpgrade();
	}

	@Background
	protected void requestUpgrade() {
		String result = RemoteDataManager.upgradeVipLevel(getUserMobile());
		int code = 0;
		String message = null;
		try {
			JSONObject jo = new JSONObject(result);
			code = jo.optInt("code");
			message = jo.optString("message", jo.optString("msg"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (code == 1) {
			refreshAfterUpgrade();
		} else {
			showToastOnUiThread(Util.isBlankOrNullString(message) ? getString(R.string.vip_upgrade_failed) : message);
			showUpgradeFailed();
		}
	}

	/** 重新读取用户信息（等级、余额） */
	@Background
	protected void refreshAfterUpgrade() {
		String content = RemoteDataManager.getUserInfo(getUserMobile());
		try {
			UserInfo info = new UserTypes().parseObject(content, true);
			if (info != null && info.getUsermobile() != null) {
				app.setUserInfo(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		verifyUpgradeResult();
	}

	@Background
	protected void verifyUpgradeResult() {
		if (isVip(getCurrentUser())) {
			showUpgradeSuccess();
		} else {
			showUpgradeFailed();
		}
	}

	@UiThread
	protected void showUpgradeSuccess() {
		showToast(R.string.vip_upgrade_success);
		setViewVisibility(upgradeButton, View.GONE);
	}

	@UiThread
	protected void showUpgradeFailed() {
		upgradeButton.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn:
			openActivity(ServiceDescriptionActivity_.class);
			break;
		case R.id.upgrade_button:
			checkBalanceAndUpgrade();
			break;
		default:
			break;
		}
	}
}
