/*
 * Loads a news item's content page into a WebView. The CogNews comes from the COG_NEWS extra. Its
 * content path is appended to a fixed server base, logged and loaded, and nothing loads when the
 * path is empty.
 */
package com.bm.ui.communication;

import android.view.View;
import android.webkit.WebView;

import com.bm.R;
import com.bm.data.entity.CogNews;
import com.bm.ui.BaseActivity;
import com.bm.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.news_detail)
public class CogNewsDetailActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewById(R.id.web_view)
	protected WebView webView;

	@AfterViews
	protected final void init() {

		header.setHeaderTitle(R.string.nav_item_cog);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();

		// A missing extra makes news null; the resulting exception is caught and only logged,
		// which leaves the page blank.
		try {

			CogNews news = (CogNews) getIntent().getSerializableExtra(
					"COG_NEWS");

			String url = news.getUrlContent();
			if (!TextUtils.isEmpty(url)) {
				url = "http://file.content-server.example/" + url;
				Logger.logToLogcat(url);
				webView.loadUrl(url);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bm__top_left_text:
			finish();
			break;
		}
	}
}
