package com.bm.data.entity.event;

/**
 * 说明：清除会话记录
 */
public class ClearMessageEvent {
}
