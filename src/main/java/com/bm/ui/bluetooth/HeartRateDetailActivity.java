/*
 * Shows one saved heart-rate record. Setup reads a serialized HeartRate from the intent extra
 * "data" and fills in the date, name and rate. It then parses the record's samples into chart
 * points indexed by position. The chart reports its middle value through onValue, which replaces
 * the rate text. The header's right button opens the screenshot dialog, and the back text closes
 * the screen.
 */
package com.bm.ui.bluetooth;

import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.HeartRate;
import com.bm.ui.heart.HeartBaseActivity;
import com.bm.util.DateUtils2;
import com.bm.util.Util;
import com.lanbelor.jchartlib.JChart;
import com.lanbelor.jchartlib.ValueCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.activity_heart_detail)
public class HeartRateDetailActivity extends HeartBaseActivity implements DialogInterface.OnClickListener, View.OnClickListener, ValueCallback {

    /**
     * Stays null when the intent has no "data" entry. showHeartData then returns early and the
     * name, rate and chart stay empty.
     */
    private HeartRate heartRate;

    /**
     * Truncates toward zero, so 72.8 is shown as "72".
     */
    @Override
    public final void onValue(float value) {
        rateText.setText("" + (int) value);
    }

    @ViewById
    protected
    TextView dateText;

    @ViewById
    protected
    TextView nameText;

    @ViewById
    protected
    TextView rateText;

    @ViewById
    protected
    ImageView headerIcon;

    @ViewById
    protected
    ImageView saveIcon;

    @ViewById
    protected
    JChart chart;

    @AfterViews
    protected final void captureScreen() {
        header.setHeaderTitle(R.string.heart_rate);
        header.setRightButtonText(R.string.save);
        header.setBackOnClickLinstener(this);
        header.setRightBtnOnClicklistener(this);
        saveIcon.setEnabled(false);
        chart.setOnMiddleValueListener(this);
        dateText.setText(DateUtils2.formatChineseDate(new Date()));

        Bundle data = this.getIntent().getExtras();
        // getExtras is used without a null check, so the intent is expected to carry extras.
        if (data.containsKey("data")) {
            heartRate = (HeartRate) data.getSerializable("data");
            Util.logObject(heartRate);
        }
        showHeartData();
        // Runs centerXAxis 100 ms later, after showHeartData has already set the series.
        chart.postDelayed(new ChartRefreshRunnable(this), 100);
    }

    private void showHeartData() {
        if (heartRate == null) {
            return;
        }

        rateText.setText(heartRate.getHrRate());
        nameText.setText(heartRate.getHrName());

        // samples are stored as a "-"-separated list
        String data = heartRate.getHrExt();
        List<PointF> items = new ArrayList<>();

        // At least one "-" is required, so a record holding a single sample with no separator
        // draws nothing. Example: "72-75-x-80" gives points (0,72), (1,75) and (3,80). The bad
        // entry is skipped, but the index still advances, leaving x=2 empty.
        if (!TextUtils.isEmpty(data) && data.contains("-")) {
            String[] datas = data.split("-");
            if (datas == null || datas.length == 0) {
                return;
            }
            int i = 0;
            for (String str : datas) {
                try {
                    items.add(new PointF(i, Integer.parseInt(str)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }

            // The record's name is the series key, so an existing series with that name is removed
            // before the new points are set.
            String title = this.heartRate.getHrName();

            chart.removeSeries(title);

            chart.setSeries(title, items);
            chart.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bm__top_right_btn:
                showScreenshotDialog();
                break;
            case R.id.bm__top_left_text:
                this.finish();
                break;
            default:
                break;
        }
    }
}
