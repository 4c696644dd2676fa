/*
 * Shows the bundled protocol.html asset as HTML in a WebView. The header offers only a back
 * button, which finishes the activity.
 */
package com.bm.ui.setting;

import com.bm.R;

import android.view.View;
import android.webkit.WebView;

import com.bm.ui.BaseActivity;
import com.bm.util.Util;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_protocol)
public class ProtocolActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewById(R.id.web_view)
    protected WebView webView;
	
	@AfterViews
	protected final void initViews() {
		header.setHeaderTitle(R.string.settings_item_protocol);
		header.setBackOnClickLinstener(this);
		header.hideRightButton();
		try {
			String introduction = Util.readStreamToString(this.getAssets().open("protocol.html"));
			// The asset text is passed directly as UTF-8 HTML with no base URL.
			webView.loadDataWithBaseURL(null , introduction, "text/html" , "UTF-8" , null);
		} catch (IOException e) {
			// A read failure is only printed, leaving the page blank.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			this.finish();
			break;
		default:
			break;
		}
		
	}
}
