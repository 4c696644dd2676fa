/*
 * Stand-in for the cloud VoIP/IM SDK's DeviceListener (com.hisun.phone.core.voice), written
 * from the app's callers (EmptyDeviceListener, DeviceEventManager, LoginStateListener, the
 * call screens' listeners).
 */
package com.hisun.phone.core.voice;

public interface DeviceListener {

    /** Why the device went offline or a call failed; the value is the text the app shows. */
    enum Reason {
        KICKEDOFF("账号已在其他设备登录"),
        NOTFOUND("对方账号不存在"),
        DECLINED("对方拒绝接听");

        private final String value;

        Reason(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Device events; this stand-in raises none. */
    enum CCPEvents {
    }

    void onReceiveEvents(CCPEvents events);

    void onFirewallPolicyEnabled();

    void onDisconnect(Reason error);

    void onConnected();
}
