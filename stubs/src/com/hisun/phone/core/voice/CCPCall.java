/*
 * Stand-in for the cloud VoIP/IM SDK's entry point (com.hisun.phone.core.voice.CCPCall),
 * written from the app's callers: init and createDevice log in at once, with no network.
 */
package com.hisun.phone.core.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public final class CCPCall {

    public interface InitListener {
        void onInitialized();

        void onError(Exception e);
    }

    private static Context context;
    private static Device device;

    private CCPCall() {
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static void init(Context ctx, InitListener listener) {
        context = ctx;
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }

    /** The device is online at once and reports onConnected on the main looper. */
    public static Device createDevice(DeviceListener listener, Map<String, String> info) {
        if (context == null) {
            throw new IllegalStateException("CCPCall.init has not run");
        }
        String account = info.get("ccp_key_sid");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(info.get("ccp_key_pwd"))) {
            throw new IllegalArgumentException("ccp_key_sid and ccp_key_pwd are required");
        }
        shutdownDevice();
        device = new Device(context, listener, account);
        return device;
    }

    public static void shutdown() {
        shutdownDevice();
        context = null;
    }

    private static void shutdownDevice() {
        if (device != null) {
            device.state = Device.State.OFFLINE;
            device = null;
        }
    }
}
