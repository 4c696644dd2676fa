/*
 * Draws bubbles for messages whose content ImageMessageChecker accepts: the content is read as
 * JSON, and its "image" field goes to the image loader as a rounded foreground.
 */
package com.bm.e.bubble;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bm.data.entity.TalkMessage;
import com.bramerel.ui.util.ImageShape;
import com.bramerel.ui.util.ImageTarget;
import com.bm.util.ImageMessageChecker;

import org.json.JSONObject;

/**
 * 远程图片气泡渲染器
 */

public final class RemoteImageRenderer extends ViewRenderer {

    /**
     * 实例化RemoteImageRenderer
     */
    public RemoteImageRenderer(final Context ctx) {
        super(ctx);
    }

    @Override
    protected boolean matches(final TalkMessage msg) {
        return ImageMessageChecker.isImageMessage(msg.getContent());
    }

    @Override
    protected void bindView(final TalkMessage msg, final ImageView imageView) {
        try {

            // Content that is not JSON or lacks an "image" string throws here, before any view
            // setup, so the view keeps what an earlier bind left; the exception is only printed,
            // and render still reports the message as handled.
            JSONObject json = new JSONObject(msg.getContent());
            String img = json.getString("image");

            imageView.setTag(msg);
            imageView.setBackgroundDrawable(null);
            imageView.setScaleType(ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            imageLoader.display(ImageShape.ROUNDED10, imageView, img,
                    ImageTarget.FOREGROUND);

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

}
