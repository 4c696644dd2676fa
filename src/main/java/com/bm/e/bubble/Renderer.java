package com.bm.e.bubble;

import android.widget.ImageView;

import com.bm.data.entity.TalkMessage;

/**
 * IM消息气泡渲染器标签
 */
public interface Renderer {
    /**
     * 渲染气泡的图片背景。
     * 
     * @param msg ImageView所在的视图单元项Item的数据项
     * @param imageView 目标ImageView组件
     * @param side 消息侧，{@link MessageSide}
     * @return boolean 如果这是一个可处理的渲染器，则返回true，否则返回false，通知RendererRegistry继续下一个渲染器。
     */
    boolean render(final TalkMessage msg, final ImageView imageView,
            final MessageSide side);
}
