/*
 * Shows one VideoListActivity per entry of R.array.video_category as a page in a ViewPager, under
 * a row of text tabs. initViews creates one TextView per category, tagged with its index. It
 * starts each child activity through the LocalActivityManager, collects its decor view into
 * pageViews and then gives the pager its adapter. Tab clicks and page swipes both go through
 * selectTab, which colors the tabs and moves the pager, keeping the two in step.
 */
package com.bm.ui.video;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.R;
import com.chat.ui.components.DefaultHeader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.swipe_tab_list)
public class VideoTabActivity extends ActivityGroup implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @ViewById
    protected ViewPager viewPager;
    @ViewById
    protected DefaultHeader header;
    @ViewById
    protected LinearLayout tabLayout;

    private VideoTabPagerAdapter pagerAdapter;
    /**
     * Index i is both tab i and pager position i. VideoTabPagerAdapter reads this list.
     */
    List<View> pageViews = new ArrayList<View>();

    private String[] strs;

    @AfterViews
    protected final void initViews() {
        header.setHeaderTitle("妈咪课堂");
        header.setBackOnClickLinstener(this);
        header.hideRightButton();

        strs = getResources().getStringArray(R.array.video_category);

        viewPager.setOnPageChangeListener(this);

        // Every tab has weight 1, so the row is split evenly among the categories.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT,
                1.0f);
        int size = strs.length;

        for (int i = 0; i < size; i++) {
            TextView tv = new TextView(this);
            tv.setText(strs[i]);
            tv.setTextSize(17f);
            tv.setGravity(Gravity.CENTER);

            tabLayout.addView(tv, lp);
            tabViews.add(i, tv);

            tv.setTag(i);
            tv.setOnClickListener(new TabClickListener(this));
        }

        tabLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Pages must be collected before setAdapter, because the adapter's count is the size of
        // pageViews.
        addTabs();

        pagerAdapter = new VideoTabPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    }

    private void addTabs() {
        int size = strs.length;
        for (int i = 0; i < size; i++) {
            // The first array entry is passed as a null category instead of its label.
            if (i == 0) {
                addTab(null);
            }
            else {
                addTab(strs[i]);
            }
        }
    }

    private void addTab(String type) {
        Intent i = new Intent();
        i.putExtra("category", type);
        i.setClass(this, VideoListActivity.class);
        // The category string also serves as the child activity's id in the LocalActivityManager.
        View v = getLocalActivityManager().startActivity(type, i).getDecorView();
        pageViews.add(v);
    }

    private List<TextView> tabViews = new ArrayList<TextView>();

    /**
     * An index outside 0 to strs.length-1 leaves every tab grey and the pager where it is.
     * setCurrentItem fires onPageSelected, which calls selectTab again for the page already shown.
     */
    public final void selectTab(int index) {
        int size = strs.length;

        for (int i = 0; i < size; i++) {
            if (index == i) {
                tabViews.get(index).setTextColor(Color.parseColor("#51c4d4"));
                viewPager.setCurrentItem(i);
            }
            else {
                tabViews.get(i).setTextColor(Color.parseColor("#898989"));
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        selectTab(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The back control in the header closes the whole tab screen.
        case R.id.bm__top_left_text:
            finish();
            break;
        }
    }

}
