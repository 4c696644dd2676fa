/*
 * Draws video bubbles: for VIDEO messages it builds a rounded thumbnail of the local file as the
 * view's background and puts the play button image on top of it.
 */
package com.bm.e.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bm.R;
import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.ui.MessageType;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

/**
 * 视频气泡背景绘制器
 */
public final class VideoRenderer extends ViewRenderer {

    /**
     * Kept because bindView needs resources and a context for the dp conversion, and ViewRenderer
     * does not store the context.
     */
    private Context context;

    /**
     * 实例化VideoRenderer
     * 
     * @param ctx Android对象上下文
     */
    public VideoRenderer(final Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    protected boolean matches(final TalkMessage msg) {
        return MessageType.VIDEO == msg.getType();
    }

    @Override
    protected void bindView(final TalkMessage msg, final ImageView imageView) {
        imageView.setTag(msg);
        imageView.setScaleType(ScaleType.CENTER_INSIDE);
        Bitmap thumbBitmap = Util.createVideoThumbnail(msg.getLocalPath());
        // A video not yet downloaded, or one the phone can't decode, has no frame: a dark one stands in.
        if (thumbBitmap == null) {
            thumbBitmap = Bitmap.createBitmap(150, 75, Bitmap.Config.RGB_565);
        }
        thumbBitmap = Util.scaleBitmap(thumbBitmap,
                Util.dpToPxWithLog(context, 150),
                Util.dpToPxWithLog(context, 75));
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                MiscUtils.toRoundedCorners(thumbBitmap, 10.0F));
        // The bounds follow the scaled bitmap, not the view.
        drawable.setBounds(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
        imageView.setBackgroundDrawable(drawable);
        // With adjustViewBounds off and CENTER_INSIDE, the play icon sits centred over the
        // thumbnail instead of resizing the view.
        imageView.setAdjustViewBounds(false);
        imageView.setImageResource(R.drawable.play_video_btn);
    }

}
