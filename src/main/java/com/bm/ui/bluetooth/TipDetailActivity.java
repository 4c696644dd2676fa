/*
 * Shows a tip taken from intent extras. The "content" text is set only when it is not empty.
 * "res_image" becomes the image background only when present, with -1 meaning the extra is
 * missing. The header always gets the weight-tips title, no right button and a fixed background.
 */
package com.bm.ui.bluetooth;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.activity_tipdetail)
public class TipDetailActivity extends BaseActivity {

    @ViewById
    protected
    ImageView tipImage;

    @ViewById
    protected
    TextView contentText;

    @AfterViews
    protected final void initViews() {

        Intent data = getIntent();

        String content = data.getStringExtra("content");
        int res_image = data.getIntExtra("res_image", -1);

        if (!TextUtils.isEmpty(content)) {

            contentText.setText(content);

        }
        if (res_image != -1) {
            tipImage.setBackgroundResource(res_image);
        }
        header.setHeaderTitle(R.string.weight_tips);
        header.hideRightButton();
        header.setBackgroundResource(R.drawable.img_kjjc_bg);
    }
}
