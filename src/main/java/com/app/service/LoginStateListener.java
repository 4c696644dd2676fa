/*
 * Turns device connection callbacks into EventBus events: a connect posts a successful LoginEvent,
 * a kick-off posts KickedOffEvent, and any other disconnect reason posts a failed LoginEvent with
 * the reason's text.
 */
package com.app.service;

import com.bm.data.entity.LoginEvent;
import com.bm.data.entity.event.KickedOffEvent;
import com.bm.voip.listener.EmptyDeviceListener;
import com.bm.util.Util;
import com.hisun.phone.core.voice.DeviceListener;

import de.greenrobot.event.EventBus;

final class LoginStateListener extends EmptyDeviceListener {
	final CommunicationService service;

	LoginStateListener(CommunicationService service) {
		this.service = service;
	}

	@Override
	public final void onConnected() {
		EventBus.getDefault().post(new LoginEvent(true, "登陆成功"));
		super.onConnected();
	}

	@Override
	public final void onDisconnect(DeviceListener.Reason error) {

		// This branch does not call super.onDisconnect, unlike the other branch.
		if (DeviceListener.Reason.KICKEDOFF == error) {
			EventBus.getDefault().post(new KickedOffEvent());
		} else {
			String e = error.getValue();
			// One service name in the reason text is swapped for a generic one; blank or null text
			// is passed on unchanged.
			if (!Util.isBlankOrNullString(e))
				e = e.replace("云通讯", "云服务器");
			EventBus.getDefault().post(new LoginEvent(false, "登陆失败:" + e));
			super.onDisconnect(error);
		}

	}
}
