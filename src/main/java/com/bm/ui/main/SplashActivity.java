package com.bm.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.app.service.CommunicationService;
import com.app.service.UpdateService;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.umeng.fb.FeedbackAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 闪屏页面.
 */
@EActivity(R.layout.activity_splash)
public class SplashActivity extends Activity implements Animation.AnimationListener {

    @ViewById
    protected ImageView splashImage;

    private ServiceConnection updateConnection = new UpdateServiceConnection(this);

    private FeedbackAgent feedbackAgent;

    /**
     * 初始化界面.
     */
    @AfterViews
    protected final void initViews() {
        // Created and synced before anything else, then stored on the application for use by later
        // screens.
        feedbackAgent = new FeedbackAgent(this);
        feedbackAgent.sync();
        ((BaseApplication) getApplication()).setFeedbackAgent(feedbackAgent);
        if (!Util.isExternalStorageReady()) {
            Toast.makeText(this, "SD卡不存在，请检查SD卡!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A failed bind is only logged, and the splash goes on.
        if (!bindService(new Intent(this, UpdateService.class), updateConnection, BIND_AUTO_CREATE)) {
            Logger.logToLogcat("绑定UpdateService服务失败");
        }
        // When already connected, the animation and login are skipped and MainActivity opens.
        if (CommunicationService.isConnected()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            AlphaAnimation aniAnimation = new AlphaAnimation(0.2f, 1.0f);
            aniAnimation.setAnimationListener(this);
            // A 3 second fade from 20% to full opacity. onAnimationEnd then opens login.
            aniAnimation.setDuration(3000);// 设置动画持续时间
            splashImage.startAnimation(aniAnimation);
        }
    }

    @Override
    public void finish() {
        // Unbinding is attempted on every finish. An exception, such as when the service is not
        // bound, is only printed.
        if (updateConnection != null) {
            try {
                unbindService(updateConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared, so the onDestroy that follows does not unbind it a second time.
        updateConnection = null;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        Util.unbindServiceSafely(this, updateConnection);
        super.onDestroy();
    }

    @Override
    public void onAnimationEnd(Animation arg0) {

        Intent intent = new Intent();
        intent.setClass(this, LoginAndRegActivity_.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
