/*
 * Gives Gson the FriendshipMessage type through a TypeToken subclass; it only holds the handler
 * that created it.
 */
package com.bm.e.message;

import com.bm.data.entity.FriendshipMessage;
import com.google.gson.reflect.TypeToken;

/**
 * 好友关系消息解析Token
 */
final class FriendshipTypeToken extends
        TypeToken<FriendshipMessage> {
    final FriendshipHandler handler;
    FriendshipTypeToken(
            FriendshipHandler handler) {
        this.handler = handler;
    }
}
