/*
 * Base for the app's plain activities. onCreate sets a shared frame with a header, a content area
 * and an overlay area, loads the preferences and the remote and local data managers, and registers
 * a receiver for the restart action. Subclass layouts passed to setContentView go into the content
 * area instead of replacing the frame, so this onCreate must run before them. The network receiver
 * is registered in onResume and unregistered in onPause, so it is active only while the activity
 * is in the foreground. Touches on the overlay hide and empty it, and every touch is swallowed
 * while the application flags an available update.
 */
package com.bm.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.callback.EventMarker;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.UserInfo;
import com.bm.net.RemoteDataManager;
import com.bm.receiver.FinishOnActionReceiver;
import com.bm.receiver.NetworkStateReceiver;
import com.chat.ui.components.DefaultHeader;
import com.bm.util.Util;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity implements EventMarker {

	protected SharedPreferences defaultPrefs;
	protected SharedPreferences userPrefs;
	public RemoteDataManager sessionHelper;
	public LocalDataManager dataStore;
	public DefaultHeader header;
	protected RelativeLayout overlayLayout;
	protected RelativeLayout contentLayout;

	/**
	 * Static, so it is shared by every instance; each onCreate overwrites it with the same string
	 * resource.
	 */
	protected static String appName;

	private NetworkStateReceiver networkReceiver;
	/**
	 * Registered in onCreate; finish and onDestroy both try to unregister it and catch any
	 * exception.
	 */
	private BroadcastReceiver restartReceiver;

	/**
	 * A null view is ignored, so callers can pass views that may be absent from the current
	 * layout.
	 */
	protected void setViewVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/***
	 * 弹出Toast提示框
	 */
	public final void showToast(int resId) {
		showToast(getString(resId));
	}


	/***
	 * 打开使用startActivityForResult方式打开的对应Activity
	 */
	public final void openActivityForResult(Class<?> clazz, int requestCode,
			Bundle... bundle) {
		// A null class opens nothing, and only the first of the varargs bundles is used; with
		// none, the intent carries no extras.
		if (null != clazz) {
			Intent intent = new Intent(this, clazz);
			if (null != bundle && bundle.length > 0) {
				intent.putExtras(bundle[0]);
			}
			startActivityForResult(intent, requestCode);
		}
	}

	/***
	 * 打开指定的Activity
	 */
	public final void openActivity(Class<?> clazz, Bundle... bundle) {
		if (null != clazz) {
			Intent i = new Intent(this, clazz);
			if (null != bundle && bundle.length > 0) {
				i.putExtras(bundle[0]);
			}
			startActivity(i);
		}
	}

	/**
	 * 隐藏Overlay视图
	 */
	public final void hideOverlay() {
		overlayLayout.setVisibility(View.GONE);
		// Removing the children as well as hiding leaves the overlay empty for whatever is added
		// next.
		overlayLayout.removeAllViews();
	}

	/**
	 * 返回当前登录的用户
	 * 
	 * @return 当前用户
	 */
	public final UserInfo getCurrentUser() {
		return BaseApplication.getUserInfo();
	}
	
	/**
	 * 返回当前登录的用户的手机号
	 * 
	 * @return 用户的手机号
	 */
	public final String getUserMobile() {
		return getCurrentUser().getUsermobile();
	}

	/***
	 * 有新版本可用时拦截所有触摸事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 检测到有新版本可用时
		if (((BaseApplication) getApplication()).updateAvailable) {

			// Returning true consumes the event, so no view in the window receives any touch while
			// the flag is set.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/***
	 * 弹出Toast提示框
	 */
	public final void showToast(String msg) {
		if (null != msg) {
			Util.showToast(this, msg);
		}
	}

	@Override
	public void finish() {
		try {
			// Unregistering at finish stops restart broadcasts from reaching an activity that is
			// already closing; any exception is only printed.
			this.unregisterReceiver(restartReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super is called because this class overrides setContentView to inflate into
		// contentLayout, which exists only once this frame is set.
		super.setContentView(R.layout.base_activity);

		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Per-user store named USERSHARE, the same file BaseFragment reads the phone number from.
		userPrefs = getSharedPreferences("USERSHARE",
				Activity.MODE_PRIVATE);
		sessionHelper = RemoteDataManager.getInstance(this);
		dataStore = LocalDataManager.getInstance(this);
		
		//默认应用名称
		appName = getString(R.string.label_jbfy);

		// 创建网络状态监听器
		networkReceiver = new NetworkStateReceiver(this);
		// The activity itself, as an EventMarker, receives the receiver's callbacks.
		networkReceiver.setCallback(this);

		// 创建退出屏蔽广播监听器
		String restartAction = "com.lanbelor.bm.action.restart";
		IntentFilter restartFilter = new IntentFilter(restartAction);
		restartReceiver = new FinishOnActionReceiver(this, restartAction);
		registerReceiver(restartReceiver, restartFilter);

		contentLayout = (RelativeLayout) findViewById(R.id.layout_content_parent);
		overlayLayout = (RelativeLayout) findViewById(R.id.layout_overlay_parent);
		header = (DefaultHeader) findViewById(R.id.include_main_header);
		// A true noheader extra in the launching intent hides the shared header.
		if (getIntent().getBooleanExtra("noheader", false)) {
			header.setVisibility(View.GONE);
		}

		// 全局监听用户点击overlay视图事件,自动隐藏
		overlayLayout.setOnTouchListener(new OverlayTouchListener(this));

	}

	@Override
	protected void onDestroy() {
		try {
			this.unregisterReceiver(restartReceiver);
		} catch (Exception ignore) {
			// Nothing to do
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// 统计当前页面
		MobclickAgent.onPause(this);

		// 注销网络变化广播监听器
		if (networkReceiver != null) {
			// Balances the registration in onResume, so the receiver is never registered twice
			// across pause and resume.
			unregisterReceiver(networkReceiver);
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		// 统计当前页面
		MobclickAgent.onResume(this);

		// 注册网络变化广播监听器
		IntentFilter networkFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, networkFilter);

		super.onResume();
	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is attached under contentLayout, so the header and overlay stay in place;
		// with contentLayout still null the view would be inflated but attached nowhere.
		LayoutInflater.from(this).inflate(layoutResID, contentLayout);
	}
}
