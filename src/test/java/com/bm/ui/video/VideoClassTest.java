package com.bm.ui.video;

import static com.bm.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.BaseApplication;
import com.bm.R;
import com.bm.SignedIn;
import com.bm.net.RemoteDataManager;
import com.bm.ui.check.CheckRecordActivity_;
import com.bm.ui.main.HomeActivity_;
import com.bm.ui.notification.BabyPlanActivity_;
import com.bm.ui.pay.VipTipAcitivity_;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class VideoClassTest {

    private static final String ME = "13800000001";

    /**
     * Tab pages run as local activities. Android 15's launch path asks whether the intent names an
     * SDK sandbox activity, through the system context that Robolectric's ActivityThread lacks; a
     * device without SDK sandbox activities answers no, and the flag says so here.
     */
    @Before
    public void signInOnADeviceWithoutSandboxActivities() {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        AppHost.start();
        SignedIn.as(ME);
    }

    @Test
    public void homeTabTurnsItsCoursesAndOpensItsEntries() {
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(1).performClick();
        assertEquals("http://video-files.example/Media/2014/10/11/2014101116300251.mp4", played());

        click(home, R.id.plan_entry);
        AppHost.next(BabyPlanActivity_.class);
        click(home, R.id.record_entry);
        AppHost.next(CheckRecordActivity_.class);
        click(home, R.id.vip_entry);
        AppHost.next(VideoMianActivity_.class);

        ((BaseApplication) home.getApplication()).setShowBabyPlan(false);
        home = Robolectric.setupActivity(HomeActivity_.class);
        assertEquals(View.GONE, home.findViewById(R.id.vip_entry).getVisibility());
    }

    /** The video a player was asked to show. */
    private static String played() {
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("video/mp4", player.getType());
        return player.getDataString();
    }

    private static VideoListActivity page(VideoMianActivity_ tabs, String category, int videos) {
        VideoListActivity page = (VideoListActivity) tabs.getLocalActivityManager().getActivity(category);
        AppHost.waitFor(() -> page.adapter.getCount() == videos);
        return page;
    }

    private static void open(VideoListActivity page, int row) {
        ListView list = page.pullListView.getRefreshableView();
        list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
    }

    @Test
    public void eachCategoryListsItsVideosAndPaidOnesWaitForVip() {
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        click(home, R.id.vip_entry);
        VideoMianActivity_ tabs = AppHost.open(VideoMianActivity_.class);
        assertEquals(4, tabs.tabLayout.getChildCount());
        tabs.tabLayout.getChildAt(2).performClick();
        assertEquals(2, tabs.viewPager.getCurrentItem());

        VideoListActivity expert = page(tabs, "专家讲堂", 1);
        open(expert, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.next(VipTipAcitivity_.class);

        VideoListActivity all = page(tabs, null, 3);
        open(all, 0);
        assertEquals("http://media.example/video/1.mp4", played());

        SignedIn.withCoins(ME, 30);
        RemoteDataManager.upgradeVipLevel(ME);
        SignedIn.as(ME);
        open(expert, 0);
        assertEquals("http://media.example/video/3.mp4", played());
    }
}
