/*
 * Turns friendship messages posted on EventBus into stored records and UI events. onCreate fills
 * in the local and remote data managers, adds an ImMessageListener to IMEventManager and registers
 * on EventBus; onDestroy undoes both registrations. For "remove", "from" and "none" messages the
 * handler sets a display text and a derived id, saves the message and posts FriendshipNotifyEvent
 * and ContactChangedEvent. For "both" it only calls syncContacts, which MessageService_ overrides
 * to run in the background.
 */
package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bm.data.LocalDataManager;
import com.bm.data.entity.FriendshipMessage;
import com.bm.data.entity.event.ContactChangedEvent;
import com.bm.data.entity.event.FriendshipNotifyEvent;
import com.bm.net.RemoteDataManager;
import com.bm.rest.events.IMEventManager;
import com.bm.util.CryptoUtils;
import com.bm.e.message.MessageDispatcher;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EService;

@EService
public class FriendshipService extends Service {

	private ImMessageListener worker;
	private RemoteDataManager contactSync;
	LocalDataManager dataStore;
	MessageDispatcher timer;

	/**
	 * In this class it runs on the caller's thread, which is the main thread from the event
	 * handler; MessageService_ moves it to a background task.
	 */
	@Background
	protected void syncContacts() {
		contactSync.syncDoctorContacts();
		// Posted only after the sync call returns, so listeners reload contacts after the sync.
		EventBus.getDefault().post(new ContactChangedEvent());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		if (dataStore == null) {
			dataStore = LocalDataManager.getInstance(this);
		}
		if (contactSync == null) {
			contactSync = RemoteDataManager.getInstance(this);
		}
		if (worker == null) {
			worker = new ImMessageListener(this);
		}
		// Added here and removed in onDestroy, so there is one registration for each service
		// instance.
		IMEventManager.addListener(worker);
		timer = MessageDispatcher.getInstance();
		// This registration is what delivers FriendshipMessage to onEventMainThread; the
		// unregister in onDestroy drops the bus's reference to this service.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		try {
			if (worker != null) {
				IMEventManager.removeListener(worker);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * By the EventBus naming convention this runs on the main thread; any type other than the four
	 * listed is ignored.
	 */
	public void onEventMainThread(FriendshipMessage msg) {

		if ("remove".equals(msg.getType())) { // 解绑
			msg.setMessage("解除与我的好友关系");
			// The id depends only on sender, receiver and type, so a repeat has the same id: from
			// "a" to "b" of type "remove" always hashes "abremove".
			msg.setId(CryptoUtils.hash(msg.getFrom() + msg.getTo() + msg.type));
			dataStore.saveFriendshipMessage(msg);
			// Removal also deletes the sender from local contacts, which is why
			// ContactChangedEvent follows.
			dataStore.deleteContact(msg.getFrom());
			EventBus.getDefault().post(new FriendshipNotifyEvent(msg));
			EventBus.getDefault().post(new ContactChangedEvent());

		} else if ("from".equals(msg.getType())) {// 加好友
			msg.setMessage( "请求加我为好友");
			msg.setId(CryptoUtils.hash(msg.getFrom() + msg.getTo() + msg.type));
			dataStore.saveFriendshipMessage(msg);
			EventBus.getDefault().post(new FriendshipNotifyEvent(msg));
			EventBus.getDefault().post(new ContactChangedEvent());

		} else if ("both".equals(msg.getType())) { // 同步联系人

			// Nothing is saved and no notify event is posted for this type; only the contact list
			// is refreshed.
			syncContacts();

		} else if ("none".equals(msg.getType())) {// 拒绝好友请求

			msg.setMessage( "拒绝了我的好友请求");
			msg.setId(CryptoUtils.hash(msg.getFrom() + msg.getTo() + msg.type));
			dataStore.saveFriendshipMessage(msg);
			EventBus.getDefault().post(new FriendshipNotifyEvent(msg));
			EventBus.getDefault().post(new ContactChangedEvent());
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart may deliver a null intent, which does no harm because the intent is not
		// used.
		return START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

}
