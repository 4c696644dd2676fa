/*
 * Finishes the activity given at construction when the register-close broadcast arrives; any other
 * action is ignored.
 */
package com.bm.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 注册页面 收到 关闭广播后 自动关闭自身
 *
 */
public final class CloseRegisterReceiver extends BroadcastReceiver {
	private Activity activity;

	public CloseRegisterReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only this exact action string closes the page, and the match is case-sensitive.
		if ("com.mb.action.register.close".equals(action)) {
			activity.finish();
		}
	}

}
