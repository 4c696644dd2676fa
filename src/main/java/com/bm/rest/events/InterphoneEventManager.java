/*
 * Relays interphone events from one shared instance to every registered OnInterphoneListener,
 * logging each event with its arguments first. Registration is synchronized on the class, and
 * dispatch walks the copy-on-write list without locking. Listeners can therefore register or
 * unregister from inside a callback without disturbing the pass in progress.
 */
package com.bm.rest.events;

import com.bm.util.Logger;
import com.hisun.phone.core.voice.listener.OnInterphoneListener;
import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.interphone.InterphoneMember;
import com.hisun.phone.core.voice.model.interphone.InterphoneMsg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 对讲功能
 */
public final class InterphoneEventManager implements OnInterphoneListener {

    private static List<OnInterphoneListener> listeners = new CopyOnWriteArrayList<OnInterphoneListener>();
    /**
     * Created with the class, so every getInstance call returns this object.
     */
    private static InterphoneEventManager instance = new InterphoneEventManager();

    private InterphoneEventManager() {
    }

    public static InterphoneEventManager getInstance() {
        return instance;
    }

    /**
     * The contains check keeps each listener to one entry.
     */
    public static synchronized void addListener(OnInterphoneListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry; absent listeners are ignored.
     */
    public static synchronized void removeListener(OnInterphoneListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    @Override
    public void onControlMicState(CloopenReason reason, String speaker) {
    	Logger.logVerbose("InterPhoneEventManager","onControlMicState:"+reason+"/"+speaker, 2);
        // Iteration runs over a snapshot of the list, so a listener removed during this loop still
        // gets this event.
        for (OnInterphoneListener listener : listeners) {
            if (listener != null) {
                listener.onControlMicState(reason, speaker);
            }
        }

    }

    @Override
    public void onInterphoneMembers(CloopenReason reason, List<InterphoneMember> members) {
    	// members.size() is read for the log, so a null list throws before any listener runs.
    	Logger.logVerbose("InterPhoneEventManager","onInterphoneMembers:"+reason+"/"+members.size(), 2);
        for (OnInterphoneListener listener : listeners) {
            if (listener != null) {
                listener.onInterphoneMembers(reason, members);
            }
        }

    }

    @Override
    public void onInterphoneState(CloopenReason reason, String confNo) {
    	Logger.logVerbose("InterPhoneEventManager","onInterphoneState:"+reason+"/"+confNo, 2);
        for (OnInterphoneListener listener : listeners) {
            if (listener != null) {
                listener.onInterphoneState(reason, confNo);
            }
        }

    }

    @Override
    public void onReceiveInterphoneMsg(InterphoneMsg msg) {
    	// msg.getStatusMsg() requires a non-null msg.
    	Logger.logVerbose("InterPhoneEventManager","onReceiveInterphoneMsg:"+msg.getStatusMsg(), 2);
        for (OnInterphoneListener listener : listeners) {
            if (listener != null) {
                listener.onReceiveInterphoneMsg(msg);
            }
        }
    }

    @Override
    public void onReleaseMicState(CloopenReason reason) {
    	// reason is concatenated, so a null prints as "null" and dispatch continues.
    	Logger.logVerbose("InterPhoneEventManager","onReleaseMicState:"+reason, 2);
        for (OnInterphoneListener listener : listeners) {
            if (listener != null) {
                listener.onReleaseMicState(reason);
            }
        }

    }

}
