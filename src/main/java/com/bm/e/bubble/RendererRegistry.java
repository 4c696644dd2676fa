/*
 * Chains the bubble renderers: the first getInstance call builds a shared list of four, and render
 * offers a message to each in turn until one claims it. Because instance is only reachable through
 * getInstance, the list exists before render can run.
 */
package com.bm.e.bubble;

import android.content.Context;
import android.widget.ImageView;

import com.bm.data.entity.TalkMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * IM消息气泡渲染器注册表，负责调用所有的渲染器
 */
public final class RendererRegistry implements Renderer {

    /**
     * 渲染器注册清单列表
     */
    private static List<Renderer> renderers = null;

    /**
     * 渲染器注册表单例
     */
    private static final RendererRegistry instance = new RendererRegistry();

    /**
     * 禁止从外部创建实例
     */
    private RendererRegistry() {
    }

    /**
     * 返回渲染器注册表实例
     * 
     * @param ctx Android上下文环境
     * @return RendererRegistry
     */
    public static RendererRegistry getInstance(final Context ctx) {
        // Only the context from the first call is used. List order settles overlaps: an IMAGE
        // message whose content also passes ImageMessageChecker goes to ImageRenderer, never to
        // RemoteImageRenderer.
        if (renderers == null) {
            renderers = new ArrayList<Renderer>();

            // 图片气泡渲染器
            renderers.add(new ImageRenderer(ctx));
            
            // 语音气泡渲染器
            renderers.add(new AudioRenderer(ctx));
            
            // 远程图片气泡渲染器
            renderers.add(new RemoteImageRenderer(ctx));
            
            // 视频气泡渲染器
            renderers.add(new VideoRenderer(ctx));
        }
        return instance;
    }

    @Override
    public boolean render(final TalkMessage msg, final ImageView imageView,
            final MessageSide side) {
        // Stays false when no renderer matches, and then the view is left untouched.
        boolean result = false;
        for (final Renderer renderer : renderers) {
            if (renderer.render(msg, imageView, side)) {
                result = true;
                break;
            }

        }
        return result;
    }

}
