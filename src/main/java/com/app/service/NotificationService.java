/*
 * Shows status-bar notifications for events from EventBus. A TalkMessage from a known contact who
 * is not in the open chat gives notification 4609, which opens MainActivity with the contact
 * attached. A FriendshipNotifyEvent gives notification 4610 with the friendship message attached.
 * The static mFlag and chattingWith let other code hold back chat notifications. A broadcast
 * receiver for the notify action is registered for the life of the service.
 */
package com.app.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.FriendshipMessage;
import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.event.FriendshipNotifyEvent;
import com.bm.a.hints.HintChain;
import com.bm.ui.main.MainActivity;
import com.bm.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类用于监听消息，并在新消息到达时弹出通知
 * 
 */
public class NotificationService extends Service {

	private LocalDataManager dataStore;
	/**
	 * Created when the object is built; registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver notifyReceiver = new NotificationReceiver(this);
	private HintChain textFormatter;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		dataStore = LocalDataManager.getInstance(this);
		EventBus.getDefault().register(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanbelor.bm.action.notifymessage");
		registerReceiver(notifyReceiver, filter);
		// Used to turn raw message content into the text shown in the notification.
		textFormatter = HintChain.getInstance(this);
	}

	@Override
	public void onDestroy() {
		if (notifyReceiver != null)
			unregisterReceiver(notifyReceiver);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(TalkMessage msg) {
		Logger.logToLogcat("onEvent");
		// Any value other than -1 holds back every chat notification.
		if (mFlag != -1) {
			Logger.logToLogcat("mFlag != PATTERN:" + (mFlag != -1));
			return;
		}
		String from = (msg).getFrom();
		// The conversation on screen shows the message itself.
		if (from != null && from.equals(chattingWith)) {
			return;
		}
		// Senders with no local contact record get no notification.
		ContactInfo contact = dataStore.getContactByVoipAccount(from);
		if (contact != null)
			showTalkNotification(contact, msg.getContent(), contact.getRealname());
	}

	/**
	 * msg is the display name (the caller passes the contact's real name), and content is the raw
	 * message text.
	 */
	final void showTalkNotification(ContactInfo contact, String content,
			String msg) {
		NotificationManager notic = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		long when = System.currentTimeMillis();
		Notification notification = new Notification();
		
		notification.icon = R.drawable.logo;
		notification.tickerText = msg + ":" +  textFormatter.getMessage(content);//闪动的提示消息
		notification.flags = Notification.FLAG_AUTO_CANCEL; // 用户点击查看后取消
		// Sound depends on the app setting, lights are always on: with the setting off, defaults
		// ends up as DEFAULT_LIGHTS alone.
		if (((BaseApplication) getApplication()).isNotificationEnabled())
			notification.defaults = Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.when = when;
		
		// PendingIntent用于点击通知启动新的Activity
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("_notification_contact", contact);
		// The fixed request code and notification id mean each new chat message replaces the
		// previous notification, and FLAG_UPDATE_CURRENT swaps in the latest contact extra.
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
				4609, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		setEventInfo(notification, "您有新的消息", msg + ":" +  textFormatter.getMessage(content),
				pendingIntent);
		// 发送通知
		
		notic.notify(4609, notification);
		Logger.logToLogcat("4609消息已经发送");
	}

	 public void onEvent(FriendshipNotifyEvent ev) {
		// Events without a message are ignored.
		if(ev.msg != null){
			FriendshipMessage fs = ev.msg;	
			NotificationManager notic = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			
			long when = System.currentTimeMillis();
			Notification notification = new Notification();

			notification.icon = R.drawable.logo;
			notification.tickerText = fs.getRealname()+"  "+fs.getMessage();//闪动的提示消息
			notification.flags = Notification.FLAG_AUTO_CANCEL; // 用户点击查看后取消
			if (((BaseApplication) getApplication()).isNotificationEnabled())
				notification.defaults = Notification.DEFAULT_SOUND; // 声音
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.when = when;

			// PendingIntent用于点击通知启动新的Activity
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("_notification_fs", fs);

			// Its request code and id differ from the chat ones, so a friendship notification and
			// a chat notification can show together, each replacing only its own kind.
			PendingIntent pendingIntent = PendingIntent.getActivity(this,
					4610, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			setEventInfo(notification, "您有新的消息",  fs.getRealname()+"  "+fs.getMessage(),
					pendingIntent);
			// 发送通知
			notic.notify(4610, notification);
			
			
			Logger.logToLogcat("4610消息已经发送");

		}
	 }
	

	/**
	 * The title, text and tap target that the removed Notification.setLatestEventInfo set.
	 */
	private static void setEventInfo(Notification notification, String title, String text,
			PendingIntent intent) {
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		notification.contentIntent = intent;
	}

	/**
	 * Chat notifications show only while this is -1; it is public static so other code can change
	 * it.
	 */
	public static int mFlag = -1;
	static String chattingWith;

	/**
	 * Set to the account whose chat is open; onEvent compares each TalkMessage sender against it.
	 */
	public static synchronized void setChattingWith(String name) {
		chattingWith = name;
	}

	private static List<Activity> activities = new ArrayList<Activity>(32);

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logger.logVerbose("NotificationService", "提醒服务启动---------------------",
				1);
	}
}
