package com.bramerel.ui.util;

import android.content.Context;

import com.bm.data.LocalDataManager;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.event.CountEvent;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 统计未读数并发布 {@link CountEvent}：好友请求、首诊医生、公众号（24小时）和医生的未读消息
 */
public final class UnreadMessageCounter {
	private final String phone;

	private UnreadMessageCounter(String phone) {
		this.phone = phone;
	}

	public static UnreadMessageCounter init(Context context, String phone) {
		LocalDataManager.getInstance(context);
		return new UnreadMessageCounter(phone);
	}

	private static int countUnread(List<ContactInfo> contacts) {
		if (contacts == null || contacts.isEmpty()) {
			return 0;
		}
		String[] accounts = new String[contacts.size()];
		for (int i = 0; i < accounts.length; i++) {
			accounts[i] = contacts.get(i).getVoipAccount();
		}
		return LocalDataManager.countUnreadVoipMessages(accounts);
	}

	public void refreshUnreadCount() {
		CountEvent event = new CountEvent();
		event.numFsMessage = LocalDataManager.countFriendshipMessages();
		ContactInfo firstDoctor = LocalDataManager.getFirstDoctor(phone);
		if (firstDoctor != null) {
			event.numPdMessage = LocalDataManager.countUnreadVoipMessages(firstDoctor.getVoipAccount());
		}
		event.numH24Message = countUnread(LocalDataManager.getPublicContacts());
		event.numUnreaded = countUnread(LocalDataManager.getDoctorContacts());
		EventBus.getDefault().post(event);
	}
}
