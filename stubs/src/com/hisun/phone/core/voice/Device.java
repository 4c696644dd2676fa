/*
 * Stand-in for the cloud VoIP/IM SDK's Device (com.hisun.phone.core.voice), written from the
 * app's callers: no network, no audio and no video. It is online from creation. A sent IM
 * message is handed to the callbacks as sent, and one addressed to the device's own account
 * comes back as received; attachments are "uploaded" into a folder of the cache dir, and
 * downloadAttached fetches them by URL. A voice note is an AMR file with no frames. An
 * outgoing call gets what a peer's phone causes: proceeding, alerting, then answered after
 * ANSWER_DELAY_MS, released on hang-up; it fails when the account is empty or callFailure is
 * set. Callbacks run on the main looper.
 * Tests play the far side with incomingCall, receiveMessage, kickOff and callFailure.
 */
package com.hisun.phone.core.voice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.CCP.phone.b;
import com.CCP.phone.c;
import com.hisun.phone.core.voice.exception.CCPRecordException;
import com.hisun.phone.core.voice.listener.OnChatroomListener;
import com.hisun.phone.core.voice.listener.OnIMListener;
import com.hisun.phone.core.voice.listener.OnInterphoneListener;
import com.hisun.phone.core.voice.listener.OnVoIPListener;
import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.DownloadInfo;
import com.hisun.phone.core.voice.model.im.IMAttachedMsg;
import com.hisun.phone.core.voice.model.im.IMTextMsg;
import com.hisun.phone.core.voice.model.im.InstanceMsg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class Device {

    public enum CallType {
        VOICE, VIDEO
    }

    public enum State {
        ONLINE, OFFLINE
    }

    public enum Rotate {
        Rotate_Auto
    }

    /** How long the peer of an outgoing call lets it ring before answering. */
    public static final long ANSWER_DELAY_MS = 3000;

    /** Set by a test: while not null, every outgoing call fails with this reason. */
    public DeviceListener.Reason callFailure;

    State state = State.ONLINE;

    private final Context context;
    private final DeviceListener deviceListener;
    private final String account;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, CallType> calls = new HashMap<String, CallType>();
    private PendingIntent incomingIntent;
    private OnVoIPListener voipListener;
    private OnIMListener imListener;
    private String recordingFile;
    private boolean mute;
    private boolean loudSpeaker;

    Device(Context context, DeviceListener listener, String account) {
        this.context = context;
        this.deviceListener = listener;
        this.account = account;
        handler.post(listener::onConnected);
    }

    public State isOnline() {
        return state;
    }

    public void setIncomingIntent(PendingIntent intent) {
        incomingIntent = intent;
    }

    public void setOnVoIPListener(OnVoIPListener listener) {
        voipListener = listener;
    }

    public void setOnIMListener(OnIMListener listener) {
        imListener = listener;
    }

    /** This stand-in has no intercom: the listener is never called. */
    public void setOnInterphoneListener(OnInterphoneListener listener) {
    }

    /** This stand-in has no chat rooms: the listener is never called. */
    public void setOnChatroomListener(OnChatroomListener listener) {
    }

    // ---- instant messages

    /** Returns the message id, or null when offline, with no receiver or no readable file. */
    public String sendInstanceMessage(String to, String text, String attachPath, String userData) {
        if (state != State.ONLINE || TextUtils.isEmpty(to)) {
            return null;
        }
        final InstanceMsg sent = message(account, to, text, attachPath);
        if (sent == null) {
            return null;
        }
        im(l -> l.onSendInstanceMessage(new CloopenReason(0, "发送成功"), sent));
        if (to.equals(account)) {
            receiveMessage(account, text, attachPath);
        }
        return sent.getMsgId();
    }

    /** Test hook: a message from another account reaches this device. Returns its id. */
    public String receiveMessage(String from, String text, String attachPath) {
        final InstanceMsg received = message(from, account, text, attachPath);
        if (received == null) {
            return null;
        }
        im(l -> l.onReceiveInstanceMessage(received));
        return received.getMsgId();
    }

    public void downloadAttached(ArrayList<DownloadInfo> infos) {
        for (final DownloadInfo info : infos) {
            CloopenReason reason = new CloopenReason(0, "下载成功");
            try (InputStream in = new URL(info.url).openStream()) {
                File target = new File(info.localPath);
                target.getParentFile().mkdirs();
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                reason = new CloopenReason(1, "下载失败:" + e.getMessage());
            }
            final CloopenReason result = reason;
            im(l -> l.onDownloadAttached(result, info.localPath));
        }
    }

    /** There is no audio output: playback ends at once. */
    public void playVoiceMsg(String path, boolean earpiece) {
        im(OnIMListener::onFinishedPlaying);
    }

    /** There is no microphone: the note is an AMR file with no frames. */
    public void startVoiceRecording(String to, String file, boolean chunked, String userData)
            throws CCPRecordException {
        try {
            Files.write(new File(file).toPath(), "#!AMR\n".getBytes(StandardCharsets.US_ASCII));
        } catch (IOException | RuntimeException e) {
            throw new CCPRecordException("录音失败:" + e.getMessage());
        }
        recordingFile = file;
    }

    public void stopVoiceRecording() {
        recordingFile = null;
    }

    public void cancelVoiceRecording() {
        if (recordingFile != null) {
            new File(recordingFile).delete();
            recordingFile = null;
        }
    }

    /**
     * A text message, or an attachment copied into the upload folder under a name holding
     * "fileName=", whose file:// URL both downloadAttached and an image loader can open.
     */
    private InstanceMsg message(String from, String to, String text, String attachPath) {
        String id = UUID.randomUUID().toString();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        if (attachPath == null) {
            return text == null ? null : new IMTextMsg(id, from, to, date, text);
        }
        String name = new File(attachPath).getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        File uploaded = new File(new File(context.getCacheDir(), "ccp-uploads"),
                "fileName=" + id + (ext.isEmpty() ? "" : "." + ext));
        try {
            uploaded.getParentFile().mkdirs();
            Files.copy(new File(attachPath).toPath(), uploaded.toPath());
        } catch (IOException e) {
            return null;
        }
        return new IMAttachedMsg(id, from, to, date, "file://" + uploaded.getAbsolutePath(), ext);
    }

    // ---- calls

    /** Returns the call id; the outcome arrives through the VoIP listener. */
    public String makeCall(final CallType type, String to) {
        final String callId = UUID.randomUUID().toString();
        final DeviceListener.Reason failure =
                TextUtils.isEmpty(to) ? DeviceListener.Reason.NOTFOUND : callFailure;
        if (failure != null) {
            voip(l -> l.onMakeCallFailed(callId, failure));
            return callId;
        }
        calls.put(callId, type);
        voip(l -> l.onCallProceeding(callId));
        voip(l -> l.onCallAlerting(callId));
        handler.postDelayed(() -> answered(callId), ANSWER_DELAY_MS);
        return callId;
    }

    /**
     * Test hook: another account calls this device. The incoming intent is sent with the call
     * id ("com.ccp.phone.callid"), the CallType ("com.ccp.phone.calltype") and the caller's
     * account ("com.ccp.phone.caller"). Returns the call id.
     */
    public String incomingCall(String caller, CallType type) throws PendingIntent.CanceledException {
        String callId = UUID.randomUUID().toString();
        calls.put(callId, type);
        Intent extras = new Intent()
                .putExtra("com.ccp.phone.callid", callId)
                .putExtra("com.ccp.phone.calltype", type)
                .putExtra("com.ccp.phone.caller", caller);
        incomingIntent.send(context, 0, extras);
        return callId;
    }

    public void acceptCall(String callId) {
        answered(callId);
    }

    public void releaseCall(final String callId) {
        if (calls.remove(callId) != null) {
            voip(l -> l.onCallReleased(callId));
        }
    }

    /** 0 when the call exists and a destination is given, -1 otherwise. */
    public int transferCall(String callId, String dest) {
        return calls.containsKey(callId) && !TextUtils.isEmpty(dest) ? 0 : -1;
    }

    /** Answered, unless released first; a video peer then reports its picture size. */
    private void answered(final String callId) {
        CallType type = calls.get(callId);
        if (type == null) {
            return;
        }
        voip(l -> l.onCallAnswered(callId));
        if (type == CallType.VIDEO) {
            voip(l -> l.onCallVideoRatioChanged(callId, 352, 288));
        }
    }

    /** Test hook: the account logs in elsewhere and this device goes offline. */
    public void kickOff() {
        state = State.OFFLINE;
        handler.post(() -> deviceListener.onDisconnect(DeviceListener.Reason.KICKEDOFF));
    }

    // ---- audio and video settings (no media)

    public boolean getMuteStatus() {
        return mute;
    }

    public void setMute(boolean on) {
        mute = on;
    }

    public boolean getLoudsSpeakerStatus() {
        return loudSpeaker;
    }

    public void enableLoudsSpeaker(boolean on) {
        loudSpeaker = on;
    }

    /** A rear camera (a = 0) and a front one (a = 1), each offering 640x480, 352x288, 176x144. */
    public c[] getCameraInfo() {
        c[] cameras = new c[2];
        for (int i = 0; i < cameras.length; i++) {
            cameras[i] = new c();
            cameras[i].a = i;
            cameras[i].b = new b[] {size(0, 640, 480), size(1, 352, 288), size(2, 176, 144)};
        }
        return cameras;
    }

    private static b size(int index, int width, int height) {
        b capability = new b();
        capability.a = index;
        capability.b = width;
        capability.c = height;
        return capability;
    }

    public void selectCamera(int cameraIndex, int capabilityIndex, int fps, Rotate rotate,
            boolean force) {
    }

    public void setVideoView(SurfaceView remote, SurfaceView local) {
    }

    private void voip(final Consumer<OnVoIPListener> event) {
        handler.post(() -> {
            if (voipListener != null) {
                event.accept(voipListener);
            }
        });
    }

    private void im(final Consumer<OnIMListener> event) {
        handler.post(() -> {
            if (imListener != null) {
                event.accept(imListener);
            }
        });
    }
}
