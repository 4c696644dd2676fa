/*
 * Left or right side for a bubble; ViewRenderer's render does not use it.
 */
package com.bm.e.bubble;

/**
 * 对话消息的渲染侧区分依据
 */
public enum MessageSide {
    MESSAGE_LEFT,
    MESSAGE_RIGHT
}
