/*
 * Fans out VoIP callbacks from one OnVoIPListener to any number of registered listeners. A single
 * eagerly created instance is handed out by getInstance, while the listener list and the add and
 * remove methods are static, so registration works without the instance. Most callbacks log their
 * arguments and then call the same method on each listener in list order, skipping null entries;
 * four have empty bodies and forward nothing. Because iteration runs over the copy-on-write list's
 * snapshot, listeners added or removed during dispatch take effect from the next event.
 */
package com.bm.rest.events;

import com.bm.util.Logger;
import com.hisun.phone.core.voice.Device;
import com.hisun.phone.core.voice.DeviceListener;
import com.hisun.phone.core.voice.listener.OnVoIPListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Voip事件监听器，将回调分发给已注册的监听器
 */
public final class VoipEventManager implements OnVoIPListener {
    /**
     * Shared by every caller; listeners receive events in the order they were added. A listener
     * that closes its screen removes itself while an event is being handed out.
     */
    private static List<OnVoIPListener> listeners = new CopyOnWriteArrayList<OnVoIPListener>();
    /**
     * Created at class load, so getInstance never returns null and needs no locking.
     */
    private static VoipEventManager instance = new VoipEventManager();

    private VoipEventManager() {
    }

    public static VoipEventManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so the contains check and the add act as one step; a listener already present
     * is not added twice, so each event reaches it once.
     */
    public synchronized static void addListener(OnVoIPListener index) {
        if (!listeners.contains(index))
            listeners.add(index);
    }

    /**
     * Removes the listener if present; removing one that was never added does nothing.
     */
    public synchronized static void removeListener(OnVoIPListener index) {
        if (listeners.contains(index))
            listeners.remove(index);
    }

    @Override
    public final void onCallAlerting(String callId) {
        // Dispatches without logging, unlike most other forwarding callbacks. Listeners run one
        // after another on the calling thread, so a slow one delays those after it.
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallAlerting(callId);
        }
    }

    @Override
    public final void onCallAnswered(String callId) {
        // Logs the tag, event name and call id before forwarding; the trailing empty append adds
        // nothing to the text.
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onCallAnswered:").append(callId).append("").toString(),
                2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallAnswered(callId);
        }
    }

    /**
     * Empty: media init failures reported with an int reason are not forwarded; only the CallType
     * overload reaches listeners.
     */
    @Override
    public final void onCallMediaInitFailed(String callId, int reason) {
    }

    @Override
    public final void onCallMediaInitFailed(String callId, Device.CallType reason) {
        // reason must not be null here, since its toString runs before dispatch and would throw,
        // leaving listeners unnotified.
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onCallMediaInitFailed:").append(callId)
                .append("/type:").append(reason.toString()).toString(), 2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallMediaInitFailed(callId, reason);
        }
    }

    /**
     * Media update requests, and the responses below, are dropped here and never reach listeners.
     */
    @Override
    public final void onCallMediaUpdateRequest(String callId, int mediaType) {

    }

    @Override
    public final void onCallMediaUpdateResponse(String callId, int reason) {

    }

    @Override
    public final void onCallPaused(String callId) {
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onCallPaused:").append(callId).append("").toString(),
                2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallPaused(callId);
        }
    }

    @Override
    public final void onCallPausedByRemote(String callId) {
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onCallPausedByRemote:").append(callId).append("").toString(),
                2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallPausedByRemote(callId);
        }
    }

    @Override
    public final void onCallProceeding(String callId) {
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onCallProceeding:").append(callId).append("").toString(),
                2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallProceeding(callId);
        }
    }

    @Override
    public final void onCallReleased(String callId) {

        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onCallReleased:").append(callId).append("").toString(),
                2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallReleased(callId);
        }
    }

    @Override
    public final void onCallTransfered(String callId, String dest) {
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onCallTransfered:").append(callId)
                .append("/dest:").append(dest).toString(), 2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallTransfered(callId, dest);
        }
    }

    /**
     * Empty: ratio changes given as a string are dropped; only the width and height overload is
     * forwarded.
     */
    @Override
    public final void onCallVideoRatioChanged(String callId, String ratios) {

    }

    @Override
    public final void onCallVideoRatioChanged(String callId, int width, int hight) {
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onCallVideoRatioChanged:").append(callId).append("").toString(),
                2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallVideoRatioChanged(callId, width, hight);
        }
    }

    @Override
    public final void onCallback(int event, String module, String data) {
        // The three values are logged joined by slashes, for example 3/voip/ok, then passed
        // through unchanged.
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onCallback:").append(event).append("/")
                .append(module).append("/").append(data).toString(), 2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onCallback(event, module, data);
        }
    }

    @Override
    public final void onMakeCallFailed(String callId, DeviceListener.Reason error) {
        // error must be non-null, as its toString is part of the log line.
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onMakeCallFailed:").append(callId)
                .append("/").append(error.toString()).toString(), 2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onMakeCallFailed(callId, error);
        }
    }

    @Override
    public final void onSwitchCallMediaTypeRequest(String callid, Device.CallType type) {
        // type must be non-null for the same reason; the response handler below has the same rule.
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onSwitchCallMediaTypeRequest:").append(callid)
                .append("/").append(type.toString()).toString(), 2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onSwitchCallMediaTypeRequest(callid, type);
        }
    }

    @Override
    public final void onSwitchCallMediaTypeResponse(String callid, Device.CallType type) {
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onSwitchCallMediaTypeResponse:").append(callid)
                .append("/").append(type.toString()).toString(), 2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onSwitchCallMediaTypeResponse(callid, type);
        }
    }

    @Override
    public final void onTransferStateSucceed(String callId, boolean succeed) {
        // A boolean appends as true or false, so no null check is needed.
        Logger.logVerbose("VoipEventManager", new StringBuilder().append("onTransferStateSucceed:").append(callId)
                .append("/").append(succeed).toString(), 2);
        for (OnVoIPListener index : listeners) {
            if (index != null)
                index.onTransferStateSucceed(callId, succeed);
        }
    }
}
