/*
 * Fills in telephony from the context on each broadcast before delegating to the parent. It also
 * runs onCallOffhook on BackgroundExecutor instead of the calling thread.
 */
package com.bm.receiver;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.androidannotations.api.BackgroundExecutor;

public final class PhoneTrackReceiver_ extends PhoneStateReceiver {
	private Context context;

	@Override
	public final void onCallOffhook(final String s) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public final void execute() {
				try {
					PhoneTrackReceiver_.super.onCallOffhook(s);
				} catch (Throwable localThrowable) {
					// Errors thrown in the background task go to the default uncaught exception
					// handler rather than being lost.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
				}
			}
		});
	}

	public final void onReceive(Context context, Intent intent) {
		this.context = context;
		telephony = ((TelephonyManager) this.context.getSystemService("phone"));
		super.onReceive(context, intent);
	}
}
