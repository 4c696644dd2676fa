/*
 * Unwraps resent messages: brace-wrapped text is read with Gson as a ResendMessage, and if its
 * type is "resend" the original time and text are copied back onto the IM message.
 */
package com.bm.e.message;

import com.bm.data.entity.ui.ResendMessage;
import com.bm.util.Util;
import com.hisun.phone.core.voice.model.im.IMTextMsg;

import java.lang.reflect.Type;

/**
 * 重发消息消息处理器
 */
public final class ResendHandler implements MessageHandler {

    /**
     * 解析成重发排文本实体
     */
    private ResendMessage parseMessage(String message) {

        ResendMessage resendMessage = null;
        try {
            if (message.startsWith("{") && message.endsWith("}")) {
                Type type = new ResendTypeToken(ResendHandler.this).getType();
                resendMessage = Util.getGson().fromJson(message, type);
            }
        }
        catch (Exception ex) {
        }

        return resendMessage;
    }

    @Override
    public final boolean handle(IMTextMsg msg) {
        // Never set to true, so the message always moves on to the next handler, now carrying the
        // unwrapped text.
        boolean result = false;

        ResendMessage resend = this.parseMessage(msg.getMessage());
        if (resend != null) {
            if ("resend".equals(resend.type)) {
                msg.setDateCreated(resend.time);
                msg.setMessage(resend.message);
            }
        }

        return result;
    }

}
