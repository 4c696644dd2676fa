/*
 * Shows a list of orders for one status in a pull-to-refresh list, loading on a background thread
 * and pushing results back to the UI thread. loadOrders first shows any cached items, then fetches
 * and parses the response for the user's phone, status and page, and hands the parsed list to
 * showOrders. The annotated background and UI-thread methods are run on those threads by the
 * subclass OrderListFragmentViews. initViews, a pull to refresh and a RefreshOrderEvent from the
 * EventBus all start loadOrders. The empty message is hidden while a pull is in progress and its
 * earlier visibility is restored on reset.
 */
package com.bm.ui.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.R;
import com.bm.adapter.OrderAdapter;
import com.bm.data.adapter.OrderTypes;
import com.bm.data.entity.OrderEntity;
import com.bm.data.entity.event.RefreshOrderEvent;
import com.bm.ui.BaseFragment;
import com.bm.ui.account.OrderDetailAcitivity_;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class OrderListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, OnPullEventListener<ListView>,
		OnRefreshListener<ListView> {

	@ViewById(R.id.lv_order_list)
	protected PullToRefreshListView pullListView;
	@ViewById(R.id.tv_empty_message)
	protected TextView emptyText;

	private OrderAdapter adapter;

	private ArrayList<OrderEntity> items;

	/**
	 * The first load in initViews uses whatever value is set at that moment; a later setStatus
	 * only takes effect on the next load.
	 */
	private int status = 1;
	private int page = 1;

	private View emptyView;
	private ListView listView;
	/**
	 * Visibility of emptyText saved when a pull starts, read back on RESET; -1 means nothing is
	 * saved.
	 */
	private int savedVisibility = -1;

	public final void setStatus(int status) {
		this.status = status;
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.fragment_pull_refresh_list;
	}

	@Override
	public final String getPageName() {
		return "order";
	}

	@SuppressLint("InflateParams")
	@AfterViews
	protected final void initViews() {
		header.setVisibility(View.GONE);
		listView = pullListView.getRefreshableView();
		emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.empty_view_message, null);
		adapter = new OrderAdapter(getActivity());
		listView.setLayoutAnimation(Util.createListAnimation());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		pullListView.setOnPullEventListener(this);
		pullListView.setOnRefreshListener(this);

		// The empty message starts hidden and blank, and showOrders reveals it only when a load
		// returns nothing.
		emptyText.setText("");
		emptyText.setVisibility(View.GONE);
		loadOrders();
		// onDestroyView unregisters, so each view lifetime registers exactly once here.
		EventBus.getDefault().register(this);
	}

	@UiThread
	protected void showOrders(List<OrderEntity> results) {
		if (pullListView.isRefreshing()) {
			pullListView.onRefreshComplete();
		}

		// Null or empty results show the empty message and give the adapter an empty list instead
		// of null, clearing old rows.
		if (Util.isEmptyCollection(results)) {
			emptyText.setVisibility(View.VISIBLE);
			results = new ArrayList<OrderEntity>();
		} else {
			emptyText.setVisibility(View.GONE);
		}

		/** 刷新 */
		adapter.setItems(results);
		adapter.notifyDataSetChanged();
	}

	@Background
	protected void loadOrders() {
		// Items from the previous load are put back on the list before the network request, so a
		// refresh keeps showing the old rows until new ones arrive.
		showCachedOrders();
		Logger.logToLogcat("" + status + "/page:" + page);

		String response = sessionHelper.getTelephoneCounseling(getUserPhone(),
				status, page);

		// Ends the refresh and, when emptyText is detached, calls replaceView with the arguments
		// reversed from showCachedOrders.
		showEmptyView();

		OrderTypes parse = new OrderTypes();
		items = parse.parseList(response);
		showOrders(items);
	}

	@UiThread
	protected void showEmptyView() {
		pullListView.onRefreshComplete();

		if (emptyText.getParent() == null) {
			Util.replaceView(emptyView, emptyText, false);
		}
	}

	@UiThread
	protected void showCachedOrders() {
		/** 有缓存数据 */
		if (items != null) {
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		} else {
			if (emptyText.getParent() != null) {
					Util.replaceView(emptyText, emptyView, true);
			}
		}
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@SuppressWarnings("unused")
	public void onEvent(RefreshOrderEvent event) {
		loadOrders();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position counts header views, so they are subtracted to get the adapter index;
		// with one header, a click at position 1 opens item 0.
		int headerCount = listView.getHeaderViewsCount();
		position = position - headerCount;

		// Clicks whose index is not below the adapter's count, such as on a footer, are ignored.
		if (position < listView.getAdapter().getCount()) {
			OrderEntity order = (OrderEntity) adapter.getItem(position);

			Bundle bundle = new Bundle();
			bundle.putSerializable("data", order);
			bundle.putSerializable("status_text", pageId);
			openActivity(OrderDetailAcitivity_.class, bundle);
		}
	}

	@Override
	public void onPullEvent(PullToRefreshBase<ListView> refreshView,
			State state, Mode direction) {
		switch (state) {
		// If a refresh is still running the saved visibility is not restored here, because
		// showOrders sets the visibility when the load finishes; either way the saved value is
		// cleared.
		case RESET:
			if (!pullListView.isRefreshing()) {
				emptyText.setVisibility(savedVisibility);
			}
			savedVisibility = -1;
			break;
		case PULL_TO_REFRESH:
			// Only the first PULL_TO_REFRESH of a gesture records the visibility, since later ones
			// would read the GONE set just below.
			if (savedVisibility == -1) {
				savedVisibility = emptyText.getVisibility();
			}
			emptyText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadOrders();
	}

}
