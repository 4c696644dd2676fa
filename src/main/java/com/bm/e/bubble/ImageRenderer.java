/*
 * Draws image-message bubbles: it claims messages of type IMAGE and hands the message content to
 * the image loader, which fills the view's foreground with a rounded picture.
 */
package com.bm.e.bubble;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.ui.MessageType;
import com.bramerel.ui.util.ImageShape;
import com.bramerel.ui.util.ImageTarget;

/**
 * 图片气泡背景绘制器
 */
public final class ImageRenderer extends ViewRenderer {

    /**
     * 实例化ImageRenderer
     * 
     * @param ctx application context
     */
    public ImageRenderer(final Context ctx) {
        super(ctx);
    }

    @Override
    protected boolean matches(final TalkMessage msg) {
        return MessageType.IMAGE == msg.getType();
    }

    @Override
    protected void bindView(final TalkMessage msg, final ImageView imageView) {
        // The tag links the view to the message it now shows, and clearing the background drops a
        // video thumbnail from an earlier bind.
        imageView.setTag(msg);
        imageView.setBackgroundDrawable(null);
        imageView.setScaleType(ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        // The raw content is the image source here, whereas RemoteImageRenderer pulls it out of a
        // JSON field.
        imageLoader.display(ImageShape.ROUNDED10, imageView, msg.getContent(),
                ImageTarget.FOREGROUND);
    }

}
