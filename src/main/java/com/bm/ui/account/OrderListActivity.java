/*
 * Builds the order list screen with one pager page per order status, each an
 * OrderListFragmentViews given its status code and tab label. setupTabs fills an
 * OrderListPagerAdapter with these pages and sets it on the ViewPager. Only after that does it
 * bind the TabPageIndicator, because the indicator takes its tabs from the pager's adapter.
 */
package com.bm.ui.account;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bm.R;
import com.bm.ui.BaseFragment;
import com.bm.ui.BaseFragmentActivity;
import com.bm.ui.pay.OrderListFragmentViews;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_list)
public class OrderListActivity extends BaseFragmentActivity implements View.OnClickListener {

	@ViewById
	protected TabPageIndicator tabIndicator;

	@ViewById
	protected ViewPager viewPager;
	
	private OrderListPagerAdapter adapter;

	@AfterViews
	protected final void setupTabs() {
		header.setHeaderTitle(R.string.order_list);
		header.setBackOnClickLinstener(this);
		header.setVisibility(View.VISIBLE);

		adapter = new OrderListPagerAdapter(this, getSupportFragmentManager());
		List<BaseFragment> tabs = new ArrayList<BaseFragment>();
		// Page positions 0 to 4 map to status codes 0, 2, 3, 4 and 5. There is no tab for 1, so
		// position 1 shows status-2 orders.
		tabs.add(createTab(0, "待支付"));
		tabs.add(createTab(2, "免费通话"));
		tabs.add(createTab(3, "服务结束"));
		tabs.add(createTab(4, "订单关闭"));
		tabs.add(createTab(5, "订单过期"));
		adapter.setTabs(tabs);
		
		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);
	}
	
	private static BaseFragment createTab(int status, String label) {
		OrderListFragmentViews fragment = new OrderListFragmentViews();
		fragment.setStatus(status);
		fragment.setPageId(label);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;

		default:
			break;
		}
	}
}
