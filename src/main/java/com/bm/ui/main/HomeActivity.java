package com.bm.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.adapter.VideoPagerAdapter;
import com.bm.data.entity.UserInfo;
import com.bm.data.entity.Video;
import com.bm.ui.BaseActivity;
import com.bm.ui.check.CheckRecordActivity_;
import com.bm.ui.notification.BabyPlanActivity_;
import com.bm.ui.video.VideoMianActivity_;
import com.bm.util.Logger;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Home tab with an auto-turning video pager and entries to the plan, VIP and record screens. Each
 * page change restarts a 10 second auto-scroll timer.
 */
@EActivity(R.layout.activity_home_tab)
public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private UserInfo userInfo;

    private boolean paidUser = false;
    private boolean vipEnabled ;
    @ViewById
    protected View planEntry, vipEntry, recordEntry;

    @ViewById
    protected ViewPager pager;
    @ViewById
    protected CirclePageIndicator pageIndicator;
    @ViewById
    protected ScrollView scrollView;
    private VideoPagerAdapter adapter;
    List<Video> videos;
    int currentPage = 0;
    private Runnable autoScrollTask = new PageAutoScroller(this);
    /**
     * Static and shared by every instance. autoScrollTask reposts itself here every 10 seconds.
     */
    static Handler handler = new Handler();

    @AfterViews
    protected final void initViews() {
        header.setHeaderTitle(R.string.tab_title_first);
        header.hideBackText();
        header.hideRightButton();
        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new VideoPagerAdapter(this);
        adapter.setItemClickListener(this);
        List<Video> videos = new ArrayList<Video>();
        videos.add(buildVideo(R.drawable.onlinecourse01, "Media/2014/11/28/2014112811302291.mp4"));
        videos.add(buildVideo(R.drawable.onlinecourse02, "Media/2014/10/11/2014101116300251.mp4"));
        videos.add(buildVideo(R.drawable.onlinecourse03, "Media/2014/12/01/2014120116250522.mp4"));
        videos.add(buildVideo(R.drawable.onlinecourse04, "Media/2014/10/28/2014102815582193.mp4"));
        // Must be set before the first auto-scroll run, because PageAutoScroller wraps using
        // videos.size().
        this.videos = videos;
        adapter.setVideos(videos);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        pageIndicator.setViewPager(pager);

        planEntry.setOnClickListener(this);
        vipEntry.setOnClickListener(this);
        recordEntry.setOnClickListener(this);
        userPrefs = getSharedPreferences("USERSHARE", Context.MODE_PRIVATE);

        // 延时10秒自动翻页

        handler.postDelayed(autoScrollTask, 10000L);
    }

    /**
     * Builds a local course entry. The picture field holds the drawable resource id as a decimal
     * string.
     */
    private static Video buildVideo(int drawableId, String videoURL){

        Video video = new Video();
        video.setDescripton(null);
        video.setTitle(null);
        video.setIsfree("0");
        video.setPublish_date("2014-11-10 10:25:36");
        video.setPicture(""+drawableId);
        video.setUrl(videoURL);
        return video;
    }

    private Rect pagerRect;
    private int[] pagerLocation;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 让ViewPager能够正常截取触摸事件

        if (pagerLocation == null) {
            pagerLocation = new int[2];
        }
        // Measured on every event, so it follows the scroll view's current Y offset.
        pager.getLocationInWindow(pagerLocation);
        Logger.logToLogcat("location:" + pagerLocation[0] + ":" + pagerLocation[1]);
        // The rect covers the full pager width, from the pager's current window top to its
        // bottom. For example, top 200 and height 300 give y from 200 up to but not including 500.
        pagerRect = new Rect(0, pagerLocation[1], pager.getWidth(), pagerLocation[1] + pager.getHeight());
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        Logger.logToLogcat("rect:" + pagerRect.toShortString() + " x:" + x + " y:" + y);
        // A touch inside the rect goes to the pager, and the pager's result is returned, so the
        // scroll view does not get it. If the pager throws, the event falls through to normal
        // dispatch.
        if (pagerRect.contains(x, y)) {
            Logger.logToLogcat("在pager内部");

            try {
                return pager.dispatchTouchEvent(ev);
            } catch (Exception e) {
                Logger.logToLogcat("分发事件时发送异常:" + e.getMessage());
            }
        }


        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(autoScrollTask);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.vip_entry:
                target = VideoMianActivity_.class;
                break;
            case R.id.plan_entry:
                target = BabyPlanActivity_.class;
                break;
            case R.id.record_entry:
                target = CheckRecordActivity_.class;
                break;
            case 33493162:
                // a video page of the pager, tagged with its video
                Video video = (Video) v.getTag();
                if (video != null) {
                    String path = "http://video-files.example/" + video.getUrl();
                    Uri uri = Uri.parse(path);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                }
                return;
            default:
                break;
        }
        openActivity(target, new Bundle[0]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super, so the default back handling does not run from this tab.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Manual swipes and auto turns both land here, so the next auto turn comes 10 seconds
        // after the latest selection.
        currentPage = position;
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 10000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = ((BaseApplication) getApplication()).getUserInfo();
        // Any VipLevel other than "0", null included, counts as paid. getUserInfo() must not
        // return null here.
        if (!"0".equals(userInfo.VipLevel)) {
            paidUser = true;
        } else {
            paidUser = false;
        }
        // Rechecked on every resume, so the VIP entry follows the application's current setting.
        vipEnabled = ((BaseApplication) getApplication()).isShowBabyPlan();
        if(vipEnabled)
            vipEntry.setVisibility(View.VISIBLE);
        else
            vipEntry.setVisibility(View.GONE);
    }

}
