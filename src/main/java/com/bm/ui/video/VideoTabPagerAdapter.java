/*
 * Pager adapter over VideoTabActivity.pageViews, where each page is the decor view of a child
 * activity. Pages are added to the pager when instantiated and removed when destroyed. The view
 * itself is the page key, so isViewFromObject is an identity test, and the count follows the list
 * size.
 */
package com.bm.ui.video;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class VideoTabPagerAdapter extends PagerAdapter {

    final VideoTabActivity tabActivity;

    VideoTabPagerAdapter(VideoTabActivity activity) {
        tabActivity = activity;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(tabActivity.pageViews.get(position));
    }

    @Override
    public final int getCount() {
        return tabActivity.pageViews.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(tabActivity.pageViews.get(position));
        return tabActivity.pageViews.get(position);
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
