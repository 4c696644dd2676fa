package com.bm.e.message;

import com.hisun.phone.core.voice.model.im.IMTextMsg;

/**
 * 消息处理器接口标签
 */
public interface MessageHandler {
    /**
     * 处理消息。
     * 
     * @return 返回true代表消息已被处理，调用链将截止。返回false代表未处理，继续传递。
     * 
     */
    boolean handle(IMTextMsg message);
}
