/*
 * A service connection that takes the service from the ServiceBinder and stores it in the login
 * activity's communicationService field once binding completes. doLogin calls login() on that
 * field, and reports a failure while the field is still null. A disconnect leaves the field
 * unchanged.
 */
package com.bm.ui.longin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.service.ServiceBinder;
import com.bm.util.Logger;

final class CommunicationServiceConnection implements ServiceConnection {
	final LoginAndRegActivity activity;

	CommunicationServiceConnection(LoginAndRegActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		Logger.logVerbose("LoginAndRegActivity", "onServiceConnected", 3);
		this.activity.communicationService = ((ServiceBinder) service).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
