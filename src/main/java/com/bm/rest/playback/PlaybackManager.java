/*
 * Sends text and attachment messages and plays voice messages one at a time through the device
 * held by CommunicationService. playing, callback and currentMessageId are package-private statics
 * shared with PlaybackListener, which clears playing when IMEventManager reports playback
 * finished. init must run first, because it alone registers that listener; without it, playing
 * stays true after the first playback.
 */
package com.bm.rest.playback;

import android.content.Context;

import com.bm.data.entity.TalkMessage;
import com.bm.rest.events.IMEventManager;
import com.app.service.CommunicationService;
import com.bm.util.Logger;

import java.io.File;

import org.apache.http.util.TextUtils;

/**
 * 声音播放管理
 */
public final class PlaybackManager {

    private static Context context = null;
    private static PlaybackListener listener = null;
    static PlaybackCallback callback = null;
    private static PlaybackManager instance = new PlaybackManager();
    static boolean playing = false;
    static String currentMessageId = null;

    private PlaybackManager() {
    }

    public static PlaybackManager init(Context ctx) {
        // Only the first call made while context is still null registers the listener; later calls
        // just return the instance.
        if (context == null) {
            context = ctx;
            if (listener == null) {
                listener = new PlaybackListener();
            }

            IMEventManager.addListener(listener);
        }
        return instance;
    }


    /**
     * 发送文本消息
     */
    public static String sendTextMessage(TalkMessage msg, String to) {
        String messageID = null;
        // With no device, null is returned and msg keeps its id; otherwise the device's id is both
        // returned and stored on msg.
        if (CommunicationService.device != null) {
            messageID = CommunicationService.device.sendInstanceMessage(to, msg.getContent(), null, null);
            Logger.logToLogcat("发送文本消息,id:" + messageID);
            msg.setId(messageID);
        }
        return messageID;
    }

    /**
     * 发送附件消息
     */
    public static String sendAttachmentMessage(TalkMessage msg, String to) {
        String messageID = null;
        if (CommunicationService.device != null) {
            messageID = CommunicationService.device.sendInstanceMessage(to, null, msg.getContent(), null);
            Logger.logToLogcat("发送附件消息,id:" + messageID);
            msg.setId(messageID);
        }
        return messageID;
    }

    /**
     * 播放消息
     */
    public static void playVoiceMessage(TalkMessage msg, PlaybackCallback callback) {
        // While a playback is active the request is refused through the callback, and the stored
        // callback and message id stay those of the running playback.
        if (playing) {
            if (callback != null) {
                msg.getId();
                callback.onPlaybackError("正在播放,请稍候");
            }
        } else {
            String filePath = msg.getLocalPath();
            // Playback starts only with a device and an existing, non-empty local path; otherwise
            // the callback gets an error and no state changes.
            if (CommunicationService.device != null && !TextUtils.isEmpty(filePath)
                    && new File(filePath).exists()) {
                // Set before starting, so a second call made before the finish event is refused.
                playing = true;
                PlaybackManager.callback = callback;
                currentMessageId = msg.getId();
                CommunicationService.device.playVoiceMsg(msg.getLocalPath(), false);
            } else {
                if (callback != null) {
                    msg.getId();
                    callback.onPlaybackError("文件尚未缓冲完毕");
                }
            }
        }
    }

    public static boolean isPlaying() {
        return playing;
    }

    
}
