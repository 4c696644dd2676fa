/*
 * Shows a hospital's name, English name, phone, address and introduction, all taken from a
 * serialized HospitalEntity in the "data" extra. Without that extra, every view keeps its layout
 * content and the header title is not set. The only click handled is the header back button, which
 * finishes the activity.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bm.data.entity.HospitalEntity;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903108)
public class HospitalDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(2131493238)
    protected TextView hospitalNameView;

    @ViewById(2131493240)
    protected TextView englishNameView;

    @ViewById(2131493242)
    protected TextView telView;

    @ViewById(2131493244)
    protected TextView addressView;

    @ViewById(2131493246)
    protected WebView introWebView;

    private HospitalEntity hospital;

    @AfterViews
    protected final void initViews() {
        header.setBackOnClickLinstener(this);
        header.hideRightButton();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("data")) {
            hospital = (HospitalEntity) bundle.getSerializable("data");
        }

        if (hospital != null) {
            hospitalNameView.setText(hospital.getHospitalname());
            telView.setText(hospital.getTel());
            addressView.setText(hospital.getAddress());
            englishNameView.setText(hospital.getE_name());
            // Concatenating with the empty string turns the Spanned from Html.fromHtml into plain
            // text, so the WebView receives the introduction without its HTML tags.
            String intro = "" + Html.fromHtml(hospital.getIntroduce());
            // With a null base URL the content loads as about:blank, and the string is declared as
            // UTF-8 HTML.
            introWebView.loadDataWithBaseURL(null, intro, "text/html", "utf-8", null);

            //设置标题
            header.setHeaderTitle(hospital.getHospitalname());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131492966:
                finish();
                break;
            default:
                break;
        }
    }

}
