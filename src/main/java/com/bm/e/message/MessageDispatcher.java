/*
 * Routes an incoming IM text through a chain of handlers built on the first getInstance call:
 * ResendHandler first, then FriendshipHandler.
 */
package com.bm.e.message;

import com.hisun.phone.core.voice.model.im.IMTextMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息分发器
 */
public final class MessageDispatcher implements MessageHandler {

    private static final MessageDispatcher instance = new MessageDispatcher();

    private static List<MessageHandler> handlers = null;

    private MessageDispatcher() {

    }

    /**
     * 返回消息分发器实例
     */
    public static MessageDispatcher getInstance() {
        if (handlers == null) {
            handlers = new ArrayList<MessageHandler>();
            handlers.add(new ResendHandler());
            handlers.add(new FriendshipHandler());
        }
        return instance;
    }

    @Override
    public final boolean handle(IMTextMsg msg) {
        boolean result = false;
        // Stops at the first handler that returns true. ResendHandler always returns false, so it
        // rewrites the message in place before FriendshipHandler sees it.
        for (MessageHandler handler : handlers) {
            if (handler.handle(msg)) {
                result = true;
                break;
            }

        }
        return result;
    }

}
