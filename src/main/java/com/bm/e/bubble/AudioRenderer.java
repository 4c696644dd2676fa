/*
 * Draws voice-message bubbles: it claims messages whose type is AUDIO and fills the ImageView with
 * the fixed play background, stretched to fit the view.
 */
package com.bm.e.bubble;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bm.R;
import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.ui.MessageType;

/**
 * 语音气泡背景绘制器
 */
public final class AudioRenderer extends ViewRenderer {

    /**
     * 实例化AudioRenderer
     * 
     * @param ctx Android对象上下文
     */
    public AudioRenderer(final Context ctx) {
        super(ctx);
    }

    @Override
    protected boolean matches(final TalkMessage msg) {
        return MessageType.AUDIO == msg.getType();
    }

    @Override
    protected void bindView(final TalkMessage msg, final ImageView imageView) {
        imageView.setTag(msg);
        imageView.setScaleType(ScaleType.FIT_XY);
        // Clears any background left by an earlier bind, such as the thumbnail VideoRenderer sets,
        // so it cannot show behind the play image.
        imageView.setBackgroundDrawable(null);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.audio_play_bg);
    }

}
