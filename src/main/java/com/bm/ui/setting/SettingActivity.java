/*
 * Settings menu in which each row opens another screen. The clear-cache and logout rows first ask
 * for confirmation in dialogs handled by ClearCacheConfirmListener, ClearCacheCancelListener,
 * LogoutConfirmListener and LogoutCancelListener. initViews binds to CommunicationService, and
 * CommunicationConnection stores the service in communicationService once connected. The user's
 * voip account is read once at setup for later use when clearing messages.
 */
package com.bm.ui.setting;

import com.bm.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;

import com.bm.BaseApplication;
import com.app.service.CommunicationService;
import com.bm.ui.BaseActivity;
import com.bm.ui.account.AccountCenterActivity_;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_setup)
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewById(R.id.setting_info)
	protected View accountItem;
	
	@ViewById(R.id.setting_function)
	protected View functionItem;
	
	@ViewById(R.id.setting_notification)
	protected View notificationItem;
	
	@ViewById(R.id.setting_about_all)
	protected View aboutAllItem;
	
	@ViewById(R.id.setting_about)
	protected View aboutItem;
	
	@ViewById(R.id.setting_clear)
	protected View clearCacheItem;
	
	@ViewById(R.id.setting_logout)
	protected View logoutItem;
	
	/**
	 * Copied from the user info in initViews. It is package-visible so ClearCacheConfirmListener
	 * can read it.
	 */
	String voipAccount;
	
	/**
	 * Stays null until CommunicationConnection receives the binder, so readers must allow for null
	 * shortly after start.
	 */
	CommunicationService communicationService;
	
	/**
	 * Created with the activity, so the same connection object is used for binding and for both
	 * unbind calls.
	 */
	private ServiceConnection serviceConnection = new CommunicationConnection(this);

	@AfterViews
	protected final void initViews() {
		
		
		header.setHeaderTitle(R.string.menu_item_settings);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		
		this.getApplication();
		voipAccount = BaseApplication.getUserInfo().getVoipAccount();
		
		accountItem.setOnClickListener(this);
		functionItem.setOnClickListener(this);
		notificationItem.setOnClickListener(this);
		aboutAllItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		logoutItem.setOnClickListener(this);
		
		// Bound here and unbound in finish() or onDestroy(). BIND_AUTO_CREATE creates the service
		// if it is not running.
		bindService(new Intent(this , CommunicationService.class) , serviceConnection, BIND_AUTO_CREATE);
	}
	
	
	@Override
	public void finish() {
		
		Util.unbindServiceSafely(this, serviceConnection);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Also unbound here when the activity is destroyed without finish(), e.g. on recreation.
		Util.unbindServiceSafely(this, serviceConnection);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			this.finish();
			break;
		case R.id.setting_info:
			this.openActivity(AccountCenterActivity_.class, new Bundle[0]);
			break;
		case R.id.setting_function:
			this.openActivity(SetupFunctionActivity_.class, new Bundle[0]);
			break;
		case R.id.setting_notification:
			this.openActivity(SetupNotificationActivity_.class, new Bundle[0]);
			break;
		case R.id.setting_clear:
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("提示");
			dialog.setMessage("确定要清除聊所有天记录吗？");
			// Nothing is deleted until the positive button runs ClearCacheConfirmListener; the
			// negative button only cancels.
			dialog.setPositiveButton("确定", new ClearCacheConfirmListener(this));
			dialog.setNegativeButton("取消", new ClearCacheCancelListener(this));
			
			dialog.create().show();
			break;
		case R.id.setting_about_all:
			this.openActivity(AboutAllActivity_.class, new Bundle[0]);
			break;
		case R.id.setting_about:
			this.openActivity(AboutActivity_.class, new Bundle[0]);
			break;
			
		case R.id.setting_logout:
			// Logout is confirmed first as well. LogoutConfirmListener then releases the service,
			// broadcasts the restart action and opens the login screen.
			new AlertDialog.Builder(this).setTitle("提示")
			.setMessage("您确定要退出最美妈咪吗？")
			.setPositiveButton("确定", new LogoutConfirmListener(this))
			.setNegativeButton("取消", new LogoutCancelListener(this))
			.show();
			break;

		default:
			break;
		}
		
	}
}
