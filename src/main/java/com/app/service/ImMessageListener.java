/*
 * Turns IM SDK callbacks into stored chat records. A received text message becomes a TEXT
 * TalkMessage unless the friendship service's timer claims it. A received attachment becomes an
 * AUDIO, IMAGE, VIDEO or FILE message, and its file is queued for download into a directory chosen
 * by that type. Each new record is saved through friendshipService.dataStore and then posted on
 * the default EventBus. Send callbacks work the other way: they look up the stored message by id,
 * record the SDK reason code, normalise the date, and save and post the updated copy.
 */
package com.app.service;

import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.ui.MessageType;
import com.bm.util.AppConstants;
import com.bm.util.DateUtils2;
import com.bm.util.FileTypes;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.bm.voip.listener.EmptyIMListener;
import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.DownloadInfo;
import com.hisun.phone.core.voice.model.im.IMAttachedMsg;
import com.hisun.phone.core.voice.model.im.IMTextMsg;
import com.hisun.phone.core.voice.model.im.InstanceMsg;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.util.TextUtils;

final class ImMessageListener extends EmptyIMListener {
    ImMessageListener(final FriendshipService friendshipService1) {
        super();
        this.friendshipService = friendshipService1;
    }

    @Override
    public final void onDownloadAttached(final CloopenReason result, final String path) {
        // Only logs the result and path; this method does not change any stored message.
        Logger.logToLogcat("下载文件返回:" + result.getMessage() + ",路径:" + path);
        super.onDownloadAttached(result, path);
    }

    @Override
    public final void onReceiveInstanceMessage(final InstanceMsg msg) {
        // The superclass runs first; a null message is then ignored.
        super.onReceiveInstanceMessage(msg);
        if (msg != null) {
            Util.logObject(msg);
            TalkMessage talkMessage = null;
            if (msg instanceof IMTextMsg) {
                final IMTextMsg im = (IMTextMsg) msg;
                // Messages taken over by the timer are not stored as chat messages
                if (friendshipService.timer.handle(im)) {
                    return;
                }
                talkMessage = new TalkMessage();
                talkMessage.setId(im.getMsgId());
                talkMessage.setFrom(im.getSender());
                talkMessage.setTo(im.getReceiver());
                talkMessage.setContent(im.getMessage());
                // The received date is stored exactly as the SDK gives it; only the send path
                // reformats dates.
                talkMessage.setDate(im.getDateCreated());
                Logger.logToLogcat("接受消息date:" + im.getDateCreated());
                talkMessage.setType(MessageType.TEXT);
            } else if (msg instanceof IMAttachedMsg) {
                final IMAttachedMsg im = (IMAttachedMsg) msg;
                String url = im.getFileUrl();
                talkMessage = new TalkMessage();
                talkMessage.setId(im.getMsgId());
                talkMessage.setFrom(im.getSender());
                talkMessage.setTo(im.getReceiver());
                talkMessage.setDate(im.getDateCreated());
                Logger.logToLogcat("接受消息date:" + im.getDateCreated());
                // Content holds the remote URL, while the download target is kept separately
                // through setLocalPath below.
                talkMessage.setContent(url);
                MessageType type;
                // The extension is tested as audio, then image, then video, and the first match
                // wins; anything unmatched falls back to FILE.
                if (FileTypes.isAudioFile(im.getExt())) {
                    type = MessageType.AUDIO;
                } else if (FileTypes.isImageFile(im.getExt())) {
                    type = MessageType.IMAGE;
                } else if (FileTypes.isVideoFile(im.getExt())) {
                    type = MessageType.VIDEO;
                } else {
                    type = MessageType.FILE;
                }
                talkMessage.setType(type);
                Logger.logVerbose("MessageService", "url:" + url, Integer.valueOf(2));
                String localPath = null;
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("fileName=")) {
                        // Takes everything after the first "fileName=", including any later query
                        // text; a URL ending in "?fileName=abc.amr" yields "abc.amr".
                        String fileName = url.substring(url.indexOf("fileName=") + "fileName=".length());
                        if (!TextUtils.isEmpty(fileName)) {
                            // FILE and any other type go to cacheDir.
                            switch (type) {
                                case IMAGE:
                                    localPath = pathInside(AppConstants.imageDir, fileName);
                                    break;
                                case AUDIO:
                                    localPath = pathInside(AppConstants.audioDir, fileName);
                                    break;
                                case VIDEO:
                                    localPath = pathInside(AppConstants.videoDir, fileName);
                                    break;
                                default:
                                    localPath = pathInside(AppConstants.cacheDir, fileName);
                                    break;
                            }
                        }
                    }
                }
                Logger.logVerbose("MessageService", "localPath:" + localPath, Integer.valueOf(2));
                // A download is queued only when a target path was produced; otherwise localPath
                // stays null on the saved record and nothing is fetched.
                if (!TextUtils.isEmpty(localPath)) {
                    ArrayList<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
                    downloadInfos.add(new DownloadInfo(url, localPath, im.isChunked()));
                    CommunicationService.device.downloadAttached(downloadInfos);
                }
                talkMessage.setLocalPath(localPath);
            }
            // Other InstanceMsg subclasses leave talkMessage null, so they are neither saved nor
            // posted.
            if (talkMessage != null) {
                try {
                    friendshipService.dataStore.saveTalkMessage(talkMessage);
                    // The post happens only after the save returns; an exception from either is
                    // printed and swallowed.
                    EventBus.getDefault().post(talkMessage);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onSendInstanceMessage(final CloopenReason reason, final InstanceMsg msg) {
        super.onSendInstanceMessage(reason, msg);
        // Both stay null for other message types, so the empty-id check below skips the update
        // entirely.
        String msgId = null;
        String dateCreated = null;
        if (msg instanceof IMTextMsg) {
            final IMTextMsg im = (IMTextMsg) msg;
            msgId = im.getMsgId();
            Logger.logToLogcat("发送消息date:" + im.getDateCreated());
            dateCreated = im.getDateCreated();
        } else if (msg instanceof IMAttachedMsg) {
            final IMAttachedMsg im = (IMAttachedMsg) msg;
            msgId = im.getMsgId();
            Logger.logToLogcat("发送消息date:" + im.getDateCreated());
            dateCreated = im.getDateCreated();
        }
        Logger.logToLogcat("msgId:" + msgId);
        if (!TextUtils.isEmpty(msgId)) {
            Logger.logToLogcat("更新消息---------------------");
            try {
                // Dates that do not start with a year are reformatted from the Date.toString() form
                if(!Pattern.matches("[1|2][0-9]{3}.*", dateCreated)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
                    dateCreated = DateUtils2.formatDateTime(sdf.parse(dateCreated));
                }
            }catch (final Exception e){
                e.printStackTrace();
                dateCreated = null;
            }
            Logger.logToLogcat("msgId:" + msgId);
            try {
                // A message not stored under this SDK id is skipped without error.
                TalkMessage message = friendshipService.dataStore.getTalkMessage(msgId);
                if (message != null) {
                    // The reason code is stored whether the send succeeded or failed.
                    message.setSendFlag(reason.getReasonCode());
                    if(!Util.isBlankOrNullString(dateCreated)) {
                        message.setDate(dateCreated);
                    }
                    friendshipService.dataStore.updateTalkMessage(message);
                    EventBus.getDefault().post(message);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Joins the directory's string form, "/" and fileName, then returns the joined path only if
     * its canonical form lies under the canonical base directory; otherwise, or on an IOException,
     * it returns null, and that null suppresses the download. For base "/sdcard/app/img", "a.png"
     * gives "/sdcard/app/img/a.png", but "../b.png" resolves to "/sdcard/app/b.png" and gives
     * null.
     */
    private static String pathInside(final Object dir, final String fileName) {
        final String basePath = dir + "/";
        final String localPath = basePath + fileName;
        try {
            String base = new File(basePath).getCanonicalPath();
            // The trailing separator stops a sibling such as ".../img2/x" from passing a
            // startsWith check against ".../img".
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            if (new File(localPath).getCanonicalPath().startsWith(base)) {
                return localPath;
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Supplies both the timer that may claim text messages and the dataStore used for saves,
     * lookups and updates.
     */
    final FriendshipService friendshipService;

}
