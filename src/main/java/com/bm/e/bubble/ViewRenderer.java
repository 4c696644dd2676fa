/*
 * Base for the concrete bubble renderers: render is final and runs a fixed two-step template,
 * asking matches whether the message belongs to this renderer and only then calling bindView to
 * fill the ImageView. Each instance sets imageLoader from ImageLoader.init at construction.
 */
package com.bm.e.bubble;

import android.content.Context;
import android.widget.ImageView;

import com.bm.data.entity.TalkMessage;
import com.bramerel.ui.util.ImageLoader;

/**
 * Bubble View绘制器
 */
public abstract class ViewRenderer implements Renderer {

    /**
     * 图片异步加载器
     */
    protected ImageLoader imageLoader;

    /**
     * 实例化ViewRenderer
     * 
     * @param applicationContext Android进程上下文
     */
    public ViewRenderer(final Context applicationContext) {
        imageLoader = ImageLoader.init(applicationContext);
    }

    /**
     * 判断消息msg是否匹配该渲染器可渲染的类型
     * 
     * @param msg 传入的IM消息对象
     * 
     * @return 返回true表示渲染，否则不渲染
     */
    protected abstract boolean matches(final TalkMessage msg);

    /**
     * 渲染气泡的图片背景。
     * 
     * @param msg message
     * @param imageView component
     */
    protected abstract void bindView(final TalkMessage msg,
            final ImageView imageView);

    @Override
    public final boolean render(final TalkMessage msg,
            final ImageView imageView, final MessageSide side) {
        // The side argument is not used; the result tells RendererRegistry whether to stop.
        boolean result;

        if (this.matches(msg)) {
            this.bindView(msg, imageView);
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

}
