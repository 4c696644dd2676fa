/*
 * Relays device connection events from one shared instance to the registered DeviceListeners. Each
 * callback logs a line and forwards its argument unchanged to every listener. Registration methods
 * are synchronized on the class and keep one entry per listener, while dispatch reads the
 * copy-on-write list without locking.
 */
package com.bm.rest.events;

import com.bm.util.Logger;
import com.hisun.phone.core.voice.DeviceListener;
import com.hisun.phone.core.voice.DeviceListener.CCPEvents;
import com.hisun.phone.core.voice.DeviceListener.Reason;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件的统一管理
 */
public final class DeviceEventManager implements DeviceListener {
    private static List<DeviceListener> listeners = new CopyOnWriteArrayList<DeviceListener>();
    private static DeviceEventManager instance = new DeviceEventManager();

    private DeviceEventManager() {
    }

    public static DeviceEventManager getInstance() {
        return instance;
    }


    public static synchronized void addListener(DeviceListener listener) {
        // contains uses equals, so two listeners that are equal to each other count as one.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(DeviceListener listener) {
        // Removes the first equal entry; removing an absent listener does nothing.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onConnected() {
        Logger.logToLogcat("device onConnected");
        // The list is iterated over a snapshot, so listeners may be added or removed while the
        // event is dispatched.
        for (DeviceListener listener : listeners) {
            // Null entries, which addListener does not reject, are skipped.
            if (listener != null) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void onDisconnect(Reason error) {
        // error.toString() requires a non-null reason; a null throws before any listener is told.
        Logger.logToLogcat("device onDisconnect:" + error.toString());
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onDisconnect(error);
            }
        }
    }

    @Override
    public void onFirewallPolicyEnabled() {
        Logger.logToLogcat("device onFirewallPolicyEnabled");
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onFirewallPolicyEnabled();
            }
        }

    }

    @Override
    public void onReceiveEvents(CCPEvents events) {
        // events must likewise be non-null.
        Logger.logToLogcat("device onReceiveEvents:" + events.toString());

        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onReceiveEvents(events);
            }
        }
    }

}
