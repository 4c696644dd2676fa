/*
 * Shows an HTML page from the app's assets in a WebView and lets the user close the screen or open
 * the dialer. The page is chosen by which key ("heart" or "Weight") the launching intent's extras
 * contain. loadCartContent reads the chosen template, rewrites its image names into asset URLs
 * from the replacements map, and loads the result. onClick handles the views that loadCartContent
 * registers with this activity.
 */
package com.bm.ui.cart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.bm.ui.BaseActivity;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity(2130903086)
public class CartActivity extends BaseActivity implements View.OnClickListener {

    @ViewById protected WebView webView;
    @ViewById protected Button callButton;
    
    /**
     * Maps literal text in the template to its substitute. Both branches of loadCartContent put
     * the same three keys, so a later branch overwrites an earlier one's values.
     */
    private Map<String, String> replacements = new HashMap<String, String>();

	Html.ImageGetter imageGetter = new CartImageGetter(this);
	private String htmlFileName;

    @AfterViews
    protected final void loadCartContent() {
        this.header.setHeaderTitle("购物车");
        this.header.setBackOnClickLinstener(this);
        this.header.hideRightButton();
        this.callButton.setOnClickListener(this);
        
        Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			
			if (bundle.containsKey("heart")) {
				htmlFileName = "carttext.html";
				replacements.put("filename", htmlFileName);
				replacements.put("img_txy.png", "file:///android_asset/img_txy.png");
				replacements.put("img_txTit.png", "file:///android_asset/img_txtit.png");
			}
			
			// When the extras hold both keys, this branch runs second and wins: the file becomes
			// "carttext2.html" and "img_txy.png" maps to the img_tzc.png asset.
			if (bundle.containsKey("Weight")) {
				htmlFileName = "carttext2.html";
				replacements.put("filename", htmlFileName);
				replacements.put("img_txy.png", "file:///android_asset/img_tzc.png");
				replacements.put("img_txTit.png", "file:///android_asset/img_txtit.png");
			}
			
			// A null htmlFileName, when neither key matched, makes isEmpty true, so nothing is
			// loaded and the WebView stays blank.
			if (!TextUtils.isEmpty(htmlFileName)) {
				try {
					InputStream is = this.getAssets().open(htmlFileName);
					String content = Util.readStreamToString(is);
					// substitute asset placeholders in the html template
					Iterator<String> keys = replacements.keySet().iterator();
					while(keys.hasNext()) {
						String key = keys.next();
						String value = replacements.get(key);
						content = content.replace(key, value);
					}
					Logger.logToLogcat("content:" + content);
					Logger.logToLogcat(content);
					this.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
					final WebSettings settings = this.webView.getSettings();
					settings.setTextSize(WebSettings.TextSize.SMALLEST);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
    }
    

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case 2131492966:
			this.finish();
			break;
		case 2131493117:
			// The string resource must be at least five characters long. substring(5) drops the
			// first five, and ACTION_DIAL shows the rest in the dialer without placing the call.
			String phoneNo = this.getResources().getString(2131165489);
			phoneNo = phoneNo.substring(5);
			Intent call = new Intent(Intent.ACTION_DIAL, Uri .parse("tel://" + phoneNo));
			startActivity(call);
			break;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
