/*
 * Holds process-wide state: the current UserInfo in a static field, preferences in the USERSHARE
 * file reached through prefs and editor, and values derived from the user such as pregnancy weeks,
 * weight and BMI. onCreate creates editor, so the preference setters need it to have run first; it
 * also builds the database helper, starts the services, configures ImageLoader and registers on
 * EventBus last. A RefreshUserEvent starts refreshUserInfo under the refreshing guard, and the
 * parsed result is stored through setUserInfo.
 */
package com.bm;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bm.data.adapter.UserTypes;
import com.bm.data.entity.UserInfo;
import com.bm.data.entity.event.KickedOffEvent;
import com.bm.data.entity.event.RefreshUserEvent;
import com.bm.data.entity.event.UpdateEvent;
import com.bm.net.RemoteDataManager;
import com.bm.offline.OfflineTaskService;
import com.app.service.CommunicationService;
import com.app.service.MessageService_;
import com.app.service.NotificationService;
import com.app.service.UpdateService;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.util.player.PlayerSelector;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EApplication;

/**
 * Application
 *
 */
@EApplication
public class BaseApplication extends Application {

	private static UserInfo userInfo;
	
	private static BaseApplication instance;

	private PlayerSelector playerSelector;
	
	private double bmi = -1;
	
	public boolean updateAvailable = false;
	protected SharedPreferences prefs;
	private SharedPreferences.Editor editor; // 存储用户偏好设置的shared preferences.
	/**
	 * Package-private so DatabaseCloser can reach it from its own thread.
	 */
	com.bm.data.DbHelper database;
	private RemoteDataManager cacheManager;
	private FeedbackAgent feedbackAgent;

	public static UserInfo getUserInfo() {
		return userInfo;
	}
	
	/**
	 * 获取怀孕周数
	 */
	public static long getPregnancyWeeksRemaining() {
		long weeks = 0;
		try {
			if (userInfo != null) {
				if (!TextUtils.isEmpty(userInfo.getChildbirthday())) {
					String childBirthday = userInfo.getChildbirthday();
					Logger.logToLogcat("childBirthday:" + childBirthday);
					long birthday = DateUtils2.parseDate(childBirthday).getTime();
					long now = new Date().getTime();
					// Only a due date still ahead by less than 280 days counts; a past or
					// unparseable date, or no user, gives 0.
					if (now <= birthday) {
						long pass = now - birthday;
						pass = Math.abs(pass);
						// 604800000 ms is one week and 24192000000 ms is 40 weeks; a due date 70
						// days away gives (280 - 70) / 7 = 30.
						long passWeeks = pass / 604800000L;
						if (passWeeks < 40) {
							// 预产期前280天起已过的整周数
							weeks = (24192000000L - pass) / 604800000L;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weeks;
	}

	/**
	 * 获取怀孕周数后的天数
	 */
	public static long getPregnancyExtraDays() {
		long leftDays = 0;
		try {
			if (userInfo != null) {
				if (!TextUtils.isEmpty(userInfo.getChildbirthday())) {
					String childBirthday = userInfo.getChildbirthday();
					Logger.logToLogcat("childBirthday:" + childBirthday);
					long birthday = DateUtils2.parseDate(childBirthday).getTime();
					long now = new Date().getTime();
					// A due date 66 days away gives 214 days since the start, and 214 % 7 = 4
					// extra days, with 86400000 ms per day.
					if (now <= birthday) {
						long pass = now - birthday;
						pass = Math.abs(pass);
						// 40周
						if (pass < 24192000000L) {
							// 预产期前280天起已过的时间，除去整周后的天数（0～6）
							leftDays = (24192000000L - pass) % 604800000L / 86400000L;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return leftDays;
	}
	
	/**
	 * 获取用户体重
	 */

	public static double getWeight(){
		// A missing user or a non-numeric weight leaves -1, since the exception is swallowed.
		double weight=-1;
		try {
			String w=userInfo.getWeight();
			weight=Double.parseDouble(w);
		} catch (Exception e) {
		}
		return weight;
	}
	
	@Background
	protected void refreshUserInfo() {
		Logger.logVerbose("BMApplication", "开始刷新用户信息", Log.DEBUG);
		UserTypes mUserTypes = new UserTypes();
		String content = RemoteDataManager.getUserInfo(getUserPhone());//获取用户信息json数据
		// Cleared once the remote call returns, so later RefreshUserEvents can start a new
		// refresh; a blank response keeps the stored user.
		refreshing = false;
		if (!Util.isBlankOrNullString(content)) {
			try {
				UserInfo info = mUserTypes.parseObject(content, true);
				if (info != null) {
					setUserInfo(info);//转化为UserInfo类,保存在全局
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.logVerbose("BMApplication", "刷新用户信息结束", Log.DEBUG);
		}
	}
	
	public final void setUserInfo(UserInfo userInfo) {
		if (userInfo != null) {
			// userInfo is static, so this replaces the user for every getUserInfo caller; a null
			// argument keeps the previous one.
			this.userInfo = userInfo;
			if(this.userInfo!=null && !TextUtils.isEmpty(this.userInfo.getVoipAccount())){
				editor.putString("voip_account", this.userInfo.getVoipAccount());
				editor.commit();
			}
		}
	}
	
	/**
	 * 设置意见反馈信息
	 */
	public final void setFeedbackAgent(FeedbackAgent fa) {
		this.feedbackAgent = fa;
	}
	
	/**
	 * 保存密码
	 */
	public final void savePassword(String pwd) {
		// Null or empty passwords are ignored; otherwise the value is saved and mirrored into the
		// loaded user, if any.
		if (!TextUtils.isEmpty(pwd)) {
			editor.putString("USERPWD", pwd);
			editor.commit();
			if (userInfo != null)
				userInfo.setPassword(pwd);
		}
	}
	
	public final void setNotificationEnabled(boolean enabled) {
		editor.putBoolean("notification", enabled);
		editor.commit();
	}
	
	public final String getUserPhone() {
		return prefs.getString("USERPHONE", null);
	}
	
	public final void setShowBabyPlan(boolean b) {
		editor.putBoolean("showbabyplan", b);
		editor.commit();
	}
	
	/**
	 * 获取用户bmi
	 */

	public final double getBmi(){
		try {
			String height=userInfo.getHeight();
			String weight=userInfo.getWeight();
			double w=Double.parseDouble(weight);
			double h=Double.parseDouble(height);
			// Dividing h² by 10000 turns centimetres into square metres: weight 60 and height 165
			// give 60 / 2.7225 ≈ 22.04. Any exception, including a missing user, sets -1.
			bmi=w/(h*h/10000.0);
			Logger.logToLogcat("bmi:"+bmi);
		} catch (Exception e) {
			bmi = -1;
			e.printStackTrace();
		}
		 
		 
		return bmi;
	}
	public final boolean isNotificationEnabled() {
		return prefs.getBoolean("notification", false);
	}
	
	public final boolean isShowBabyPlan() {
		return prefs.getBoolean("showbabyplan", true);
	}

	/**
	 * Set by onEvent(RefreshUserEvent); events that arrive while it is true are dropped.
	 */
	private boolean refreshing = false;
	@Override
	public void onCreate() {
		super.onCreate();
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setCatchUncaughtExceptions(true);
		instance = this;
		cacheManager = RemoteDataManager.getInstance(this);
		// Mode 0 is MODE_PRIVATE; editor is derived from prefs here and is used by the preference
		// setters.
		if (prefs==null) {
			prefs = getSharedPreferences("USERSHARE", 0);
			// 初始化用户偏好设置
			editor = prefs.edit();
		}

		
		// Must exist before DatabaseCloser starts, since that thread reads app.database right
		// away.
		database = new com.bm.data.DbHelper(this);//新建一个数据库
		// 在第一次访问时就初始化数据库连接
		new DatabaseCloser(this).start();		
		Logger.logToLogcat("启动升级服务---------");
		UpdateService.disableCancel();
		startService(new Intent(this, UpdateService.class));//启动更新服务
		Logger.logToLogcat("启动提醒服务---------");
		startService(new Intent(this, NotificationService.class));
		Logger.logToLogcat("启动离线任务服务---------");
		startService(new Intent(this, OfflineTaskService.class));
		Logger.logToLogcat("启动消息服务---------");
		startService(new Intent(this, MessageService_.class));
		Logger.logToLogcat("启动通讯服务---------");
		startService(new Intent(this, CommunicationService.class));
		playerSelector = PlayerSelector.getInstance(this);
		new Thread(new CacheCleaner(this)).start();
		// 创建默认的ImageLoader配置参数
		ImageLoaderConfiguration loaderOptions = new ImageLoaderConfiguration.Builder(this)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// LIFO loads the most recently requested image first; ImageLoader must be initialised
		// before the adapters call displayImage.
		ImageLoader.getInstance().init(loaderOptions);
		EventBus.getDefault().register(this);//注册一个EventBus,刷新
	}
    
    /**
     * 接收到刷新用户事件<br>
     * 如果当前没有刷新，执行刷新操作
     * @param event
     */
    public void onEvent(RefreshUserEvent event) {
    	Logger.logVerbose("BMApplication", "接受到刷新用户信息事件", Log.DEBUG);
    	// In BMApplication_ this call is queued on BackgroundExecutor and returns at once.
    	if (!refreshing) {
    		refreshing = true;
    		refreshUserInfo();//重新更新一次用户信息
    	}
    }
    
    /**
     * 有升级消息，设置更新指示标志
     * @param event
     */
    public void onEvent(UpdateEvent event) {
    	this.updateAvailable = true;
    }
    
    /**
     * EventBus delivers this on the main thread, which the toast and the activity start need.
     */
    public void onEventMainThread(KickedOffEvent event) {
    	Util.showToast(this, "账号在其他位置登陆，云服务器断开链接");
    	sendBroadcast(new Intent("com.lanbelor.bm.action.restart"));
    	Intent intent = new Intent(this, LoginAndRegActivity_.class);
    	// Needed because the activity is started from the Application context rather than from an
    	// Activity.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(intent);
    }
    
	/* (non-Javadoc)
	 * @see android.app.Application#onTerminate()
	 */
	@Override
	public void onTerminate() {
		EventBus.getDefault().unregister(this);
		super.onTerminate();
	}
}
