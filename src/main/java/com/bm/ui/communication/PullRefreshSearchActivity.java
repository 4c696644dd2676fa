/*
 * Base activity for a search screen over a pull-to-refresh list. setupViews runs once the views
 * are bound: it wires the list listeners, installs a default adapter, sets the header and a
 * loading message, then calls the subclass's loadData. The search button reads the trimmed text
 * and calls search only when that text is non-empty. Pulls call onRefreshRequested with
 * PULL_FROM_START or PULL_FROM_END. hideEmptyView and showEmptyView swap emptyTextView and
 * loadingView in the layout, steered by the shared emptyViewPending flag.
 */
package com.bm.ui.communication;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.R;
import com.bm.adapter.DoctorAdapter2;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.bm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 下拉刷新ListView
 */
@EActivity
public abstract class PullRefreshSearchActivity extends BaseActivity 
	implements View.OnClickListener, PullToRefreshBase.OnPullEventListener<ListView>, 
	PullToRefreshBase.OnRefreshListener2<ListView> {
	

	@ViewById
	protected PullToRefreshListView refreshListView;

	protected ListView listView;
	private DoctorAdapter2 adapter;
	private View loadingView;
	
	@ViewById
	protected TextView emptyTextView;
	
	@ViewById(R.id.searchButton)
	protected Button searchButton;
	
	@ViewById(R.id.searchEditText)
	protected EditTextPlus searchEditText;
	
	private String searchText;
	/**
	 * Static, so every instance posts through one Handler, bound to the looper of the thread that
	 * initializes this class.
	 */
	private static Handler handler = new Handler();


	/**
	 * Shows string resource msgId with a transparent background. An empty string leaves the view
	 * untouched, and any exception, such as an unknown id, is only printed.
	 */
	protected final void showEmptyMessage(int msgId) {
		try {
			String msg = this.getString(msgId);
			if(!TextUtils.isEmpty(msg)){
				emptyTextView.setText(msg);
				emptyTextView.setBackgroundColor(Color.TRANSPARENT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected abstract String getHeaderTitle();
	protected abstract void loadData();
	protected abstract void onRefreshRequested(Mode mode);
	protected abstract void search(String searchText);
	
	/**
	 * 延迟完成刷新
	 */
	public final void completeRefreshDelayed() {
		// After 2000 ms, RefreshCompleteTask ends the refresh on the shared handler.
		handler.postDelayed(new RefreshCompleteTask(this), 2000L);
	}
	
	@SuppressLint("InflateParams")
	@AfterViews
	protected final void setupViews() {
        loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading, null);
        
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnPullEventListener(this);
		listView = refreshListView.getRefreshableView();

		adapter = new DoctorAdapter2(this);
		listView.setLayoutAnimation(Util.createListAnimation());
		listView.setAdapter(adapter);
		header.setHeaderTitle(getHeaderTitle());
		header.setBackOnClickLinstener(this);
		hideOverlay();
		searchButton.setOnClickListener(this);
		showEmptyMessage(R.string.appLoading);

		// loadData runs last, so subclasses can use listView, header and the bound views in it.
		loadData();
	}
	/**
	 * When true, the next showEmptyView swaps emptyTextView and loadingView once and then clears
	 * the flag.
	 */
	boolean emptyViewPending = false;
	protected final void hideEmptyView() {
		// A detached emptyTextView is swapped back in before it is hidden.
		if (emptyTextView.getParent() == null) {
			Util.replaceView(loadingView, emptyTextView, false);
		}

		emptyTextView.setVisibility(View.GONE);

	}

	protected final void showEmptyView() {
		emptyTextView.setVisibility(View.VISIBLE);
		if (emptyViewPending) {
			Util.replaceView(emptyTextView, loadingView, true);
			emptyViewPending = false;
		} else if (emptyTextView.getParent() == null) {
			Util.replaceView(loadingView, emptyTextView, false);
		}
	}

	/**
	 * 去掉无数据的消息
	 */
	protected final void clearEmptyMessage() {
		emptyTextView.setText("");
		emptyTextView.setBackgroundResource(R.drawable.repeat_pattern);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.searchButton:
			searchText = Util.getTrimmedPlusText(searchEditText);
			// Empty text after trimming skips search, so this button never passes an empty
			// keyword.
			boolean hasKeyword = !TextUtils.isEmpty(searchText);
			if (hasKeyword) {
				search(searchText);
			}
			break;
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Stamps the pull header with the abbreviated current date and time before asking the
		// subclass to refresh.
		String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		onRefreshRequested(Mode.PULL_FROM_START);
	}
	@Override
	public void onPullEvent(PullToRefreshBase<ListView> refreshView, State event, Mode direction) {
		// Only the PULL_TO_REFRESH state hides the empty view; other pull states leave it as it
		// is.
		if (State.PULL_TO_REFRESH == event) {
			hideEmptyView();
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		onRefreshRequested(Mode.PULL_FROM_END);
	}
}
