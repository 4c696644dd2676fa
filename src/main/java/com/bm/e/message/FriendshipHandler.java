/*
 * Turns friendship notices in chat text into FriendshipMessage objects: parseMessage unescapes the
 * text and reads it with Gson, and handle posts any result on the default EventBus and reports the
 * message handled.
 */
package com.bm.e.message;

import com.bm.data.entity.FriendshipMessage;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.hisun.phone.core.voice.model.im.IMTextMsg;

import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

/**
 * 好友相关的消息处理器
 */
public final class FriendshipHandler implements MessageHandler {


    /**
     * 解析成好友关系消息实体
     */
    private FriendshipMessage parseMessage(String message) {
        
        FriendshipMessage friendshipMessage = null;
        try {
            // Only text wrapped in braces is parsed, and escaped quotes are unescaped first, so
            // {\"a\":1} becomes {"a":1}. A null message or bad JSON lands in the catch and yields
            // null.
            if (message.startsWith("{") && message.endsWith("}")) {
                message = message.replace("\\\"", "\"");
                Logger.logToLogcat("替换之后的message：" + message);
                Type type = new FriendshipTypeToken(FriendshipHandler.this).getType();
                friendshipMessage = Util.getGson().fromJson(message, type);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return friendshipMessage;
    }

    @Override
    public final boolean handle(IMTextMsg msg) {
        boolean result = false;
        FriendshipMessage cmd = this.parseMessage(msg.getMessage());
        if (cmd != null) {
            // 通知系统变更的好友请求
            EventBus.getDefault().post(cmd);
            result = true;
        }
        return result;
    }

}
