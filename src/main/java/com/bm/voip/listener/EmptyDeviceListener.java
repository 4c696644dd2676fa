/*
 * No-op DeviceListener: every callback has an empty body, so subclasses override only the events
 * they need and the rest are ignored.
 */
package com.bm.voip.listener;

import com.hisun.phone.core.voice.DeviceListener;

/**
 * DeviceListener 的空实现，子类按需覆写
 */
public class EmptyDeviceListener implements DeviceListener {
    @Override
    public void onReceiveEvents(DeviceListener.CCPEvents events) {

    }

    @Override
    public void onFirewallPolicyEnabled() {

    }

    @Override
    public void onDisconnect(DeviceListener.Reason error) {

    }

    @Override
    public void onConnected() {

    }
}
