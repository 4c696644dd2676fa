/*
 * Pager adapter over a fixed list of order-list fragments: setTabs installs the list, and the
 * count, items and titles are all served from it, with each tab's page id used as its title.
 */
package com.bm.ui.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bm.ui.BaseFragment;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

final class OrderListPagerAdapter extends FragmentPagerAdapter {

	private List<BaseFragment> tabs = new ArrayList<BaseFragment>();

	final OrderListActivity owner;

	public OrderListPagerAdapter(OrderListActivity owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	public final void setTabs(List<BaseFragment> tabs) {
		// Null or empty lists are ignored, keeping the previous list, which starts empty so the
		// count is 0.
		if(!Util.isEmptyCollection(tabs)) {
			this.tabs = tabs;
		}
	}
	
	@Override
	public final int getCount() {
		return tabs != null ? tabs.size() : 0;
	}

	@Override
	public final Fragment getItem(int position) {
		return !Util.isEmptyCollection(tabs) && position < tabs.size() ? tabs.get(position) : null;
	}
	
	@Override
	public final CharSequence getPageTitle(int position) {
		return !Util.isEmptyCollection(tabs) && position < tabs.size() ? tabs.get(position).getPageId() : super.getPageTitle(position);
	}
}
