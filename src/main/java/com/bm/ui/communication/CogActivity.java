/*
 * Lists news items with pull-to-refresh and opens a detail screen for a tapped item. loadData sets
 * up the header, the adapter and the empty text, then calls loadNews; the header's right button
 * opens the description screen in show-only mode. A pull also calls loadNews. loadNews fetches the
 * list JSON on a background thread, parses it into the inherited items field and passes it to
 * showNews on the UI thread. showNews ends the refresh and shows either the rows or the empty
 * view.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bm.R;
import com.bm.adapter.NewsAdapter;
import com.bm.data.adapter.CogNewsTypeProvider;
import com.bm.data.entity.CogNews;
import com.bm.ui.PullRefreshListActivity;
import com.bm.util.Util;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.apache.http.util.TextUtils;

@EActivity
public class CogActivity extends PullRefreshListActivity<CogNews> implements
		View.OnClickListener {

	private NewsAdapter newsAdapter;

	@Override
	protected final void loadData() {

		header.setHeaderTitle(R.string.nav_item_cog);
		header.setBackOnClickLinstener(this);
		// The text is cleared so the right button shows only the info icon, sized 30 dp square.
		header.setRightButtonText("");
		header.setRightButtonBackgroud(R.drawable.info_icon);
		header.setRightButtonSize(Util.dpToPxWithLog(this, 30),
				Util.dpToPxWithLog(this, 30));
		header.setRightBtnOnClicklistener(this);

		newsAdapter = new NewsAdapter(this);

		listView.setLayoutAnimation(Util.createListAnimation());
		listView.setAdapter(newsAdapter);
		listView.setDivider(null);
		listView.setSelector(android.R.color.transparent);
		listView.setOnItemClickListener(this);
		showEmptyText("暂无数据");
		animateNext = true;
		showEmptyView();
		loadNews();
	}

	@Override
	protected final void onItemClicked(AdapterView<?> parent, int position) {

		CogNews item = (CogNews) newsAdapter.getItem(position);

		if (item != null) {
			Bundle args = new Bundle();
			args.putSerializable("COG_NEWS", item);
			openActivity(CogNewsDetailActivity_.class, args);
		}
	}

	@UiThread
	protected void showNews(List<CogNews> news) {

		pullListView.onRefreshComplete();

		// A null list and an empty list both show the empty view, and the adapter keeps whatever
		// rows it had.
		if (news == null || news.size() == 0)
			showEmptyView();
		else {

			Util.logObject(news);

			hideEmptyView();
			newsAdapter.setItems(news);
			newsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final boolean onItemLongClicked(int position) {
		return false;
	}

	@Override
	protected final void requestRefresh() {
		loadNews();
	}

	@Background
	protected void loadNews() {

		showLoadingView();

		String json = sessionHelper.getNewsList();
		// With an empty response showNews gets null, so this path still completes the
		// refresh indicator.
		if (!TextUtils.isEmpty(json)) {
			CogNewsTypeProvider provider = new CogNewsTypeProvider();
			items = provider.parseList(json);
			this.showNews(items);
		} else {
			this.showNews(null);
		}
	}

	@UiThread
	protected void showLoadingView() {
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn:
			Bundle args = new Bundle();
			// With flag_just_show set, CogDetailActivity makes its confirm button invisible.
			args.putBoolean("flag_just_show", true);
			openActivity(CogDetailActivity_.class, args);
			break;
		}
	}
}
