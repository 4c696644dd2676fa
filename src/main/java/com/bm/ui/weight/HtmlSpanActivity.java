/*
 * Shows an HTML template from the app's assets in a web view and fills it from the launching
 * intent's extras. The "filename" extra picks the asset and "title" sets the header. Every other
 * extra becomes a placeholder: its key is replaced in the template text by its value. Loading runs
 * once the views are bound, so webView and header are ready.
 */
package com.bm.ui.weight;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;

import com.bm.R;
import com.bm.ui.BaseActivity;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.weight_html_span)
public class HtmlSpanActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 参数规范，标题title, 参数 param, 模板文件名 filename
	 */
	@ViewById protected WebView webView; 
	private String fileName;
	private String title;
	/**
	 * Placeholder key to replacement text, filled from the extras before the template is read.
	 */
	private Map<String, String> paramMap = new HashMap<String, String>();
	
	Html.ImageGetter imageGetter = new HtmlImageGetter(this);
	
	private String replaceParams(String html) {
		// Replacement is literal and covers every occurrence, e.g. extra "{w}"="60" turns "weight
		// {w}kg" into "weight 60kg". HashMap order is unspecified, so overlapping keys can replace
		// in either order.
		for (String param : paramMap.keySet()) {
			html = html.replace(param, paramMap.get(param));
		}
		
		return html;
	}
	
	@AfterViews
	protected final void loadContent() {
		final String EXTRA_FILE_NAME = "filename";
		final String EXTRA_TITLE = "title";
		final Bundle bundle = getIntent().getExtras();
		// Without extras, the header is left unset and nothing loads.
		if(bundle == null || bundle.isEmpty())
			return;
		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			
			if(EXTRA_FILE_NAME.equals(key)) {
				// String concatenation turns a null extra into the text "null".
				fileName = value + ""; 
			} else if (EXTRA_TITLE.equals(key)) {
				title = value + "";
			} else {
				paramMap.put(key, value + "");
			}
		}
		
		header.setHeaderTitle(TextUtils.isEmpty(title) ? "" : title);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		
		if (!TextUtils.isEmpty(fileName)) {
			try {
				String html = Util.readStreamToString(getAssets().open(fileName));
				html = replaceParams(html);
				Logger.logToLogcat(html);
				webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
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
