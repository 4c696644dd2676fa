/*
 * Displays the bundled introduction.html asset in a WebView. The only header control is the back
 * button, which closes the screen.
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

@EActivity(R.layout.layout_act_introduction)
public class IntroductionActivity extends BaseActivity implements View.OnClickListener {


    @ViewById(R.id.web_view)
    protected WebView webView;

    @AfterViews
    protected final void initViews() {
        header.setHeaderTitle(R.string.settings_item_intro);
        header.setBackOnClickLinstener(this);
        header.hideRightButton();
        try {
            String introduction = Util.readStreamToString(this.getAssets().open("introduction.html"));
            // The page is loaded as an HTML string with a null base URL, so relative links inside
            // it have no base to resolve against.
            webView.loadDataWithBaseURL(null , introduction, "text/html" , "UTF-8" , null);
        } catch (IOException e) {
            // If the asset cannot be read, the error is only printed and the WebView stays empty.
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
