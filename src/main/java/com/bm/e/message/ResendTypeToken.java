/*
 * Supplies Gson with the ResendMessage type through a TypeToken subclass, holding the handler that
 * created it.
 */
package com.bm.e.message;

import com.google.gson.reflect.TypeToken;

/**
 * 重发消息消息解析Token
 */
final class ResendTypeToken extends
        TypeToken<com.bm.data.entity.ui.ResendMessage> {
    final ResendHandler handler;

    ResendTypeToken(ResendHandler handler) {
        this.handler = handler;
    }
}
