/*
 * FragmentActivity counterpart of BaseActivity with the same frame. onCreate sets a layout with
 * header, content and overlay areas, loads the preferences and data managers, and registers the
 * restart receiver. setContentView inflates subclass layouts into the content area, so this
 * onCreate must run first. The network receiver is registered only between onResume and onPause,
 * and touches on the overlay hide and clear it. Unlike BaseActivity it keeps no app name and does
 * not override touch dispatch.
 */
package com.bm.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bm.R;
import com.bm.callback.EventMarker;
import com.bm.data.LocalDataManager;
import com.bm.net.RemoteDataManager;
import com.bm.receiver.FinishOnActionReceiver;
import com.bm.receiver.NetworkStateReceiver;
import com.chat.ui.components.DefaultHeader;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentActivity extends FragmentActivity implements EventMarker {

    protected RemoteDataManager sessionHelper;
    protected SharedPreferences userPrefs;
    protected SharedPreferences defaultPrefs;
    protected LocalDataManager dataStore;
    protected RelativeLayout overlayLayout;
    protected RelativeLayout contentLayout;
    protected DefaultHeader header;

    private BroadcastReceiver restartReceiver;

    private NetworkStateReceiver networkReceiver;

    /***
     * 隐藏Overlay视图
     */
    public final void hideOverlay() {
        // Views added to the overlay are removed as well as hidden, so each new showing starts
        // empty.
        overlayLayout.setVisibility(View.GONE);
        overlayLayout.removeAllViews();
    }

    @Override
    public void finish() {
        try {
            // Unregistering at finish stops restart broadcasts from reaching an activity that is
            // already closing.
            this.unregisterReceiver(restartReceiver);
        } catch (Exception e) {
            // Nothing to do
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        try {
            // finish() may already have unregistered it, and the catch absorbs that.
            this.unregisterReceiver(restartReceiver);
        } catch (Exception e) {
            // Nothing to do
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is needed because the override below inflates into contentLayout, which only
        // exists once this frame is set.
        super.setContentView(R.layout.base_fragment_activity);

		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // USERSHARE is the same per-user store used by BaseActivity and BaseFragment.
        userPrefs = getSharedPreferences("USERSHARE", Activity.MODE_PRIVATE);
        sessionHelper = RemoteDataManager.getInstance(this);
        dataStore = LocalDataManager.getInstance(this);

        // 创建网络状态监听器
        networkReceiver = new NetworkStateReceiver(this);
        // The activity receives the receiver's callbacks through its EventMarker interface.
        networkReceiver.setCallback(this);

		// 创建退出屏蔽广播监听器
		String restartAction = "com.lanbelor.bm.action.restart";
		IntentFilter restartFilter = new IntentFilter(restartAction);
		restartReceiver = new FinishOnActionReceiver(this, restartAction);
		// Registered once per creation; finish and onDestroy both unregister it.
		registerReceiver(restartReceiver, restartFilter);

        contentLayout = (RelativeLayout) findViewById(R.id.layout_content_parent);
        overlayLayout = (RelativeLayout) findViewById(R.id.layout_overlay_parent);
        header = (DefaultHeader) findViewById(R.id.include_main_header);
        // A true noheader intent extra hides the shared header.
        if (getIntent().getBooleanExtra("noheader", false)) {
            header.setVisibility(View.GONE);
        }

        // 全局监听用户点击overlay视图事件,自动隐藏
        overlayLayout.setOnTouchListener(new FragmentOverlayTouchListener(this));
    }

    @Override
    protected void onPause() {
        // 统计当前页面
        MobclickAgent.onPause(this);

        // 注销网络变化广播监听器
        if (networkReceiver != null) {
            // Balances the registration in onResume.
            unregisterReceiver(networkReceiver);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        // 统计当前页面
        MobclickAgent.onResume(this);

        // 注册网络变化广播监听器
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on every resume and removed on every pause, so network changes arrive only
        // while the activity is in the foreground.
        registerReceiver(networkReceiver, networkFilter);

        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Attaches the layout under contentLayout instead of replacing the window content.
        LayoutInflater.from(this).inflate(layoutResID, contentLayout);
    }
}
