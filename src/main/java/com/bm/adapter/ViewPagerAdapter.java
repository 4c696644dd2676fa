/*
 * PagerAdapter over a list of ready-made Views supplied through setPages. Each page View is its
 * own key object, so isViewFromObject compares identity.
 */
package com.bm.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
	
	/**
	 * 数据
	 */
	private List<View> pages;
	
	/**
	 * 设置Adapter所使用的数据
	 * 
	 * @param pages
	 */
	public final void setPages(List<View> pages) {
		this.pages = pages;
	}

	/**
	 * 销毁页面
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView(pages.get(position % pages.size()));
	}
	
	/**
	 * 获得页面个数
	 */
	@Override
	public final int getCount() {
		return pages == null || pages.size() == 0 ? 0 : pages.size();
	}

	/**
	 * 初始化页面
	 */
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// A View may have only one parent, so a page still attached to a ViewPager is detached
		// before it is added; the container must be a ViewPager or the cast fails.
		if (pages.get(position % pages.size()).getParent() != null) {
			((ViewPager) pages.get(position % pages.size()).getParent())
					.removeView(pages.get(position % pages.size()));
		}
		((ViewPager) container).addView(pages.get(position % pages.size()), 0);
		return pages.get(position % pages.size());
	}
	

	@Override
	public final boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

}
