/*
 * Relays instant-message events from one shared instance to every registered OnIMListener, logging
 * each event first. Listeners join and leave through the synchronized static addListener and
 * removeListener. PlaybackManager registers its PlaybackListener here, and that listener clears
 * the playing flag on onFinishedPlaying.
 */
package com.bm.rest.events;

import com.bm.util.Logger;
import com.bm.util.Util;
import com.hisun.phone.core.voice.listener.OnIMListener;
import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.im.InstanceMsg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话
 */
public final class IMEventManager implements OnIMListener {
    private static List<OnIMListener> listeners = new CopyOnWriteArrayList<OnIMListener>();
    private static IMEventManager instance = new IMEventManager();

    private IMEventManager() {
    }

    public static IMEventManager getInstance() {
        return instance;
    }

    /**
     * Synchronized on the class, so the contains check and the add run as one step; a listener
     * already present by equals is not added again.
     */
    public static synchronized void addListener(OnIMListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the first entry equal to the listener; an absent listener is ignored.
     */
    public static synchronized void removeListener(OnIMListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onConfirmIntanceMessage(CloopenReason reason) {
        // Util.toJson serialises the whole reason into the log line on every call.
        Logger.logVerbose("IMEventManager","onConfirmIntanceMessage:"+Util.toJson(reason), 2);
        // The list is iterated without the lock over a snapshot, so a listener may add or remove
        // itself inside a callback.
        for (OnIMListener listener : listeners) {
            if (listener != null) {
                listener.onConfirmIntanceMessage(reason);
            }
        }

    }

    @Override
    public void onDownloadAttached(CloopenReason reason, String fileName) {
        Logger.logVerbose("IMEventManager","onDownloadAttached:" + Util.toJson(reason) + "/" + fileName, 2);
        for (OnIMListener listener : listeners) {
            if (listener != null) {
                listener.onDownloadAttached(reason, fileName);
            }
        }
    }

    @Override
    public void onFinishedPlaying() {
    	Logger.logVerbose("IMEventManager","onFinishedPlaying", 2);
        // This delivery lets PlaybackListener clear PlaybackManager.playing; without it, every
        // later playVoiceMessage is refused as busy.
        for (OnIMListener listener : listeners) {
            if (listener != null) {
                listener.onFinishedPlaying();
            }
        }
    }

    @Override
    public void onReceiveInstanceMessage(InstanceMsg msg) {
    	// msg.toString() needs a non-null msg, or dispatch never starts.
    	Logger.logVerbose("IMEventManager","onReceiveInstanceMessage:"+msg.toString(), 2);
        for (OnIMListener listener : listeners) {
            if (listener != null) {
                listener.onReceiveInstanceMessage(msg);
            }
        }
    }

    @Override
    public void onRecordingAmplitude(double amplitude) {
    	// Logs every amplitude report, one line per call.
    	Logger.logVerbose("IMEventManager","onRecordingAmplitude:"+amplitude, 2);
        for (OnIMListener listener : listeners) {
            if (listener != null) {
                listener.onRecordingAmplitude(amplitude);
            }
        }

    }

    @Override
    public void onRecordingTimeOut(long duration) {
    	Logger.logVerbose("IMEventManager","onRecordingTimeOut:"+duration, 2);
        for (OnIMListener listener : listeners) {
            if (listener != null) {
                listener.onRecordingTimeOut(duration);
            }
        }
    }

    @Override
    public void onSendInstanceMessage(CloopenReason reason, InstanceMsg msg) {
    	Logger.logVerbose("IMEventManager","onSendInstanceMessage:"+Util.toJson(reason), 2);
        // Only the reason is serialised for the log; msg is passed on as it is.
        for (OnIMListener listener : listeners) {
            if (listener != null) {
                listener.onSendInstanceMessage(reason, msg);
            }
        }
    }

}
