/*
 * Full-screen image viewer. initViews reads the image path from the "data" extra, adds the file
 * scheme to paths under the sdcard path and passes the result to the shared ImageLoader with disk
 * caching; when the path is missing, it shows a toast instead. A translucent header starts hidden.
 * Each touch-down slides the header in if allowed and restarts a three-second timer that posts
 * HeaderHideRunnable to slide it out again.
 */
package com.bm.ui.chat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.chat.ui.components.DefaultHeader;
import com.bm.util.AppConstants;
import com.bm.util.Logger;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903154)
public class ViewImageBaseActivity extends Activity implements View.OnClickListener {
    @ViewById(2131493457)
    protected ImageView imageView;
    @ViewById(2131493458)
    protected ProgressBar progressBar;
    @ViewById(2131493459)
    protected DefaultHeader header;
    private String imagePath;
    private long previousTouchTime = 0;
    private long lastTouchTime = 0;
    /**
     * Static, so one handler serves all instances; removeCallbacks still cancels only this
     * instance's own hideRunnable.
     */
    private static Handler hideHandler = new Handler();
    private Runnable hideRunnable = new HeaderHideRunnable(this);
    /**
     * 1 lets the next touch slide the header in; HeaderShowListener sets it to 0 when the slide-in
     * starts, and HeaderHideListener sets it back to 1 when the slide-out ends.
     */
    int headerVisible = 1;

    @AfterViews
    protected final void initViews() {
        header.hideRightButton();
        header.setHeaderTitle("");
        header.setBackOnClickLinstener(this);
        // Starts GONE; the first touch makes it VISIBLE before animating it in.
        header.setVisibility(View.GONE);
        // An alpha of 122 out of 255 makes the header about half transparent.
        header.setBackgroundColor(Color.argb(122, 0xff, 0x74, 0x86));
        Bundle bund = getIntent().getExtras();
        if (null != bund && bund.containsKey("data"))
            imagePath = bund.getString("data");
        if (TextUtils.isEmpty(imagePath))
            Util.showToastByRes(this, 2131165481);
        else {
            // 本地文件路径需要前缀"file://"
            if (imagePath.startsWith(AppConstants.sdcardPath))
                imagePath = "file://" + imagePath;

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheOnDisk(true);
            DisplayImageOptions options = builder.displayer(new SimpleBitmapDisplayer()).build();
            ImageLoader.getInstance().displayImage(imagePath, imageView, options);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case 2131492966:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:// 手指按下屏幕
            previousTouchTime = lastTouchTime;
            lastTouchTime = System.currentTimeMillis();
            // Touches less than 500 ms apart only log a double tap; on the very first touch
            // previousTouchTime is 0, so the gap is huge and nothing is logged.
            if (lastTouchTime - previousTouchTime < 500)
                Logger.logToLogcat("双击事件--------------");
            if (headerVisible != 0) {
                header.setVisibility(View.VISIBLE);
                
                TranslateAnimation an=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1,
                        TranslateAnimation.RELATIVE_TO_SELF, 0);
                an.setFillAfter(true);
                an.setDuration(500L);
                an.setAnimationListener(new HeaderShowListener(this));
                header.startAnimation(an);
            }
            {
                // Removing the pending hide first means each touch restarts the countdown, so the
                // header stays up until three seconds after the last touch.
                hideHandler.removeCallbacks(hideRunnable);
                // 持续显示
                hideHandler.postDelayed(hideRunnable, 3 * 1000);
            }

            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

}
