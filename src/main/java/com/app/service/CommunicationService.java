/*
 * Keeps a single static device for calls and messaging and signs it in with credentials saved in
 * the "USERSHARE" preferences. onCreate registers a LoginStateListener with DeviceEventManager and
 * calls login() when "auto_login" is set. login() needs all four credentials; it then initialises
 * CCPCall, whose callback (or a direct call when CCPCall is already initialised) reaches
 * onInitialized. onInitialized creates the device and attaches the incoming-call intent and the
 * event-manager listeners. Failures go to onError, which posts a failed LoginEvent; the connection
 * result arrives later through LoginStateListener.
 */
package com.app.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import com.bm.data.entity.LoginEvent;
import com.bm.rest.events.ChatroomEventManager;
import com.bm.rest.events.DeviceEventManager;
import com.bm.rest.events.IMEventManager;
import com.bm.rest.events.InterphoneEventManager;
import com.bm.rest.events.VoipEventManager;
import com.bm.ui.im.CallInActivity_;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.hisun.phone.core.voice.CCPCall;
import com.hisun.phone.core.voice.Device;
import com.hisun.phone.core.voice.DeviceListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CommunicationService extends Service implements CCPCall.InitListener {

	/**
	 * Shared static device: null until onInitialized assigns it, and null again after release();
	 * isConnected reads it.
	 */
	public static Device device;

	private Binder binder;

	private DeviceListener deviceListener;
	private SharedPreferences prefs;
	private String subAccount;
	private String subToken;
	private String voipAccount;
	private String voipPwd;

	/**
	 * The checks short-circuit, so a null device is never dereferenced; a device that exists but
	 * is not ONLINE still gives false.
	 */
	public static boolean isConnected() {
		return CCPCall.isInitialized()
				&& device != null && device.isOnline() == Device.State.ONLINE;
	}

	public static void release() {
		
		// Clearing the device first makes isConnected return false from here on, whatever shutdown
		// does.
		device = null;
		CCPCall.shutdown();
		
	}

	/**
	 * Requires prefs, which onCreate assigns, so it must not run before onCreate.
	 */
	public final void login() {
		boolean b = true;

		// Kept in fields because onInitialized, which may run later as a callback, reads them to
		// build the device map.
		subAccount = prefs.getString("sub_account", null);
		subToken = prefs.getString("sub_token", null);
		voipAccount = prefs.getString("voip_account", null);
		voipPwd = prefs.getString("voip_pwd", null);
		// b stays true only if every one of the four values passes the check, so a single missing
		// key skips the whole login.
		b &= Util.allNotEmpty(subAccount);
		b &= Util.allNotEmpty(subToken);
		b &= Util.allNotEmpty(voipAccount);
		b &= Util.allNotEmpty(voipPwd);

		if (b) {
			try {
				// When CCPCall is already initialised, onInitialized is called directly, so a
				// repeated login still builds a new device.
				if (!CCPCall.isInitialized())
					CCPCall.init(getApplicationContext(), this);
				else {
					this.onInitialized();
				}
			} catch (Exception e1) {
				// Exceptions thrown by init are reported the same way as callback errors.
				this.onError(e1);
			}
		} else {
			// Only a log line here: no LoginEvent is posted, so event listeners get no result for
			// incomplete credentials.
			Logger.logVerbose("CommunicationService", "云通讯账号信息不完整，无法完成登录",
					3);
		}

	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public void onCreate() {	
		Logger.logToLogcat("CommunicationService-onCreate");

		// The binder and listener are set up before the auto-login below, so connection callbacks
		// from that login already reach LoginStateListener.
		binder = new ServiceBinder(this);
		this.deviceListener = new LoginStateListener(this);
		DeviceEventManager.addListener(deviceListener);
		prefs = getSharedPreferences("USERSHARE", MODE_PRIVATE);
		
		// 如果本地已经登陆过，自动登录一次
		if (prefs.getBoolean("auto_login", false)) {
			this.login();
		}
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Logger.logToLogcat("CommunicationService-onCreate");
		// Undoes only the listener registration from onCreate; the static device and CCPCall are
		// left alone, and release() handles those.
		if (deviceListener != null)
			DeviceEventManager.removeListener(deviceListener);
		super.onDestroy();
	}

	@Override
	public void onError(Exception e) {
		Logger.logVerbose("CommunicationService",
				"onErr:" + e.getMessage(), 3);
		// A null exception message shows up as the text "null" in the event.
		EventBus.getDefault().post(
				new LoginEvent(false, "登陆失败:" + e.getMessage()));

	}


	@Override
	public void onInitialized() {
		try {
			Logger.logToLogcat("初始化成功,创建设备-----"
					+ Thread.currentThread().getId());
			
			
			// Host and port are fixed; the four credentials come from the fields that login()
			// filled.
			Map<String, String> mDeviceInfo = new HashMap<String, String>();
			mDeviceInfo.put("ccp_key_ip", "app.cloopen.com");
			mDeviceInfo.put("ccp_key_port", "8883");
			// 云通讯账户(VoIP)
			mDeviceInfo.put("ccp_key_sid", voipAccount);
			// 云通讯账户(VoIP)密码
			mDeviceInfo.put("ccp_key_pwd", voipPwd);
			mDeviceInfo.put("ccp_key_subid", subAccount);
			mDeviceInfo.put("ccp_key_subpwd", subToken);
			mDeviceInfo.put("ccp_key_useragent", Util.buildDeviceInfo(this));
			// The device reports to the same DeviceEventManager instance that LoginStateListener
			// was added to in onCreate.
			CommunicationService.device = CCPCall.createDevice(DeviceEventManager.getInstance(),
					mDeviceInfo);

			// 设置设备的来电意图
			Intent intent = new Intent(this, CallInActivity_.class); // 来电注册 显示来电界面
			// Request code 0 with FLAG_UPDATE_CURRENT means each login reuses the same pending
			// intent and refreshes it.
			PendingIntent pend = PendingIntent.getActivity(this,
					0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			device.setIncomingIntent(pend);
			device.setOnVoIPListener(VoipEventManager.getInstance());
			device.setOnIMListener(IMEventManager.getInstance());
			device.setOnInterphoneListener(InterphoneEventManager.getInstance()); // 注册对讲事件的监听器
			device.setOnChatroomListener(ChatroomEventManager.getInstance());
			Logger.logToLogcat("初始化成功,创建设备完成-----"
					+ Thread.currentThread().getId());
		} catch (Exception e) {
			// A failure after the device was assigned leaves the static device set, even though
			// some listeners may not be attached.
			this.onError(e);
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// If the process is killed, the system restarts the service and redelivers the intent; the
		// restart runs onCreate again and so the auto-login too.
		return START_REDELIVER_INTENT;
	}

}
