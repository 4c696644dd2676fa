/*
 * Runs a Bluetooth weighing screen. On view setup it sorts the stored BMI into a BmiLevel, sets up
 * the header, cards and buttons, and makes this activity the manager's measure, sync, connection
 * and scan listener. It then registers on the EventBus and starts a connection. Connection
 * callbacks set connectState, and updateProgress animates or fills progressImage to match. When
 * readings arrive, onDataReceived averages them and works out the weekly gain. saveWeight stores a
 * Weight record, redraws the chart and posts a new measurement five seconds later, so measuring
 * repeats while the screen lives.
 */
package com.bm.ui.bluetooth;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.entity.Weight;
import com.bm.data.entity.event.WeightEvent;
import com.bm.data.entity.ui.ChartKeyPointEntity;
import com.bm.ui.bluetooth.callback.BluetoothConnectionCallback;
import com.bm.ui.bluetooth.callback.BluetoothScanListener;
import com.bm.ui.bluetooth.callback.BluetoothSyncListener;
import com.bm.ui.bluetooth.model.Measurement;
import com.bm.ui.bluetooth.protocol.device.ReadingSync;
import com.bm.ui.bluetooth.receiver.BluetoothManager;
import com.bm.ui.bluetooth.receiver.BluetoothManagerFactory;
import com.bm.ui.bluetooth.receiver.BluetoothMeasureCallback;
import com.bm.ui.cart.CartMainActivity_;
import com.chat.ui.components.ProgressImage;
import com.chat.ui.components.TitledContentView;
import com.bm.ui.components.chart.WeightChart;
import com.bm.ui.weight.HtmlSpanActivty_;
import com.bm.ui.weight.ContactChoiceListener;
import com.bm.ui.weight.WeightListActivity;
import com.bm.ui.weight.WeigthInputActivity;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.MiscUtils;
import com.bm.util.Util;
import com.bm.e.sort.MethodComparator;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.activity_weight_chart)
public class BluetoothWeightActivity extends ContactChoiceListener implements View.OnClickListener, BluetoothConnectionCallback, BluetoothSyncListener, BluetoothScanListener, BluetoothMeasureCallback<Measurement> {
    @ViewById
    protected
    TextView bmiText;

    @ViewById
    protected
    TextView weightText;

    @ViewById
    protected
    TextView titleText;

    @ViewById
    protected
    ImageView helpIcon;

    @ViewById
    protected
    TitledContentView pregnancyCard;

    @ViewById
    protected
    TitledContentView prePregnancyCard;

    @ViewById
    protected
    TitledContentView weightGainCard;

    @ViewById
    protected
    WeightChart weightChart;

    @ViewById
    protected
    Button inputButton;

    @ViewById
    protected
    Button connectButton;

    @ViewById
    protected
    Button listButton;

    @ViewById
    protected
    Button tipsButton;

    @ViewById
    protected
    Button cartButton;

    @ViewById
    protected
    ProgressImage progressImage;

    /**
     * Shared with ConnectingProgressRunnable, which keeps animating only while this is CONNECTING.
     * startMeasuring connects only when it is NONE.
     */
    ConnectionState2 connectState = ConnectionState2.NONE;

    /**
     * Stays NORMAL until captureScreen sorts the BMI. It selects the chart key points in
     * updateChart and the label sent to the help page in onClick.
     */
    private BmiLevel bmiLevel = BmiLevel.NORMAL;

    /**
     * Created and given its protocol and listeners in captureScreen. onPause and onResume check it
     * for null; finish and onDestroy close it inside a try.
     */
    private BluetoothManager<Measurement> manager;

    /**
     * Weekly gain from calculateGrowth. saveWeight shows it in the gain card and stores it,
     * rounded, in the record.
     */
    private double growWeight;

    /**
     * Average weekly weight gain, compared with the oldest earlier record or else with the pre-pregnancy weight.
     */
    private Double calculateGrowth(double currentWeight) {

        double result = 0;
        // Records dated today are left out below, so a measurement is compared only with earlier
        // days. This relies on w.date using the same format as DateUtils2.formatDate.
        List<Weight> weights = dataStore.getWeeklyWeights(getCurrentUser().getUsermobile());
        List<Weight> displayItems = new ArrayList<Weight>();
        Date currentDate = new Date(System.currentTimeMillis());
        String currentDateStr = DateUtils2.formatDate(currentDate);
        for (Weight w : weights) {
            if (!currentDateStr.equals(w.date)) {
                displayItems.add(w);
            }
        }

        final int size = displayItems.size();

        if (size != 0) {
            // Falls back to the pre-pregnancy weight when there is no earlier record. It also
            // falls back when the only earlier record has the same week string as the current
            // getPregnancyWeeksRemaining value.
            if (size != 1 || !(((BaseApplication) getApplication()).getPregnancyWeeksRemaining() + "").equals(displayItems.get(0).getWeek())) {
                try {
                    // getDate is looked up by reflection for MethodComparator. If the lookup
                    // throws, result stays 0 and is returned.
                    Method method = (Weight.class).getMethod("getDate");
                    Collections.sort(displayItems, new MethodComparator(method));
                    Weight lastWeight = displayItems.get(0);
                    double lastWeightValue = Double.parseDouble(lastWeight.getWeight());
                    // Whole weeks between that record's date and now, cut down by integer
                    // truncation. For example, 20 days gives 2.
                    int diffDays = (int) (Math.abs(Util.daysBetween(DateUtils2.parseDate(Util.formatDateString(lastWeight.getDate())), currentDate)) / 7);
                    // Records less than a week apart give 0 here, so result stays 0 and no
                    // division by zero happens.
                    if (diffDays != 0) {
                        // Example: current 60.0, record 58.5, 3 weeks gives (60000 − 58500) / 3 /
                        // 1000 = 0.5 kg per week.
                        result = (currentWeight * 1000 - lastWeightValue * 1000) / diffDays / 1000.0;
                    }
                    return result;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                return result;
            }
        }

        // The fallback divisor is getPregnancyWeeksRemaining cast to int, and a value of 0 leaves
        // result at 0. Example: current 62, pre-pregnancy 56, divisor 12 gives 0.5.
        int diffDays = (int) ((BaseApplication) getApplication()).getPregnancyWeeksRemaining();
        if (diffDays != 0) {
            result = (currentWeight * 1000 - ((BaseApplication) getApplication()).getWeight()
                    * 1000) / diffDays / 1000.0;
        }
        return result;
    }

    private void updateChart() {
        // Stays null only in the default branch. The four cases cover every BmiLevel constant.
        ChartKeyPointEntity keyPointEntity = null;

        Logger.logToLogcat("----------------bmi:" + bmi);

        switch (bmiLevel) {
            case THIN:
                keyPointEntity = new ChartKeyPointEntity(0, 3, 1, 13, 18, 12.5);
                Logger.logToLogcat("THIN");
                break;
            case NORMAL:
                keyPointEntity = new ChartKeyPointEntity(0, 2.5, 1.5, 13, 16, 11.5);
                Logger.logToLogcat("NORMAL");
                break;
            case FAT:
                keyPointEntity = new ChartKeyPointEntity(0, 2.5, 1.5, 13, 12, 7);
                Logger.logToLogcat("FAT");
                break;
            case VERYFAT:
                keyPointEntity = new ChartKeyPointEntity(0, 2.5, 1.5, 13, 8, 6);
                Logger.logToLogcat("VERYFAT");
                break;
            default:
                break;
        }

        weightChart.setKeyPointEntity(keyPointEntity);

        // Reads the userMobile field set in captureScreen, whereas calculateGrowth asks
        // getCurrentUser each time.
        List<Weight> weights = dataStore.getWeeklyWeights(userMobile);

        weightChart.setWeightData("weight",
                ((BaseApplication) getApplication()).getWeight(),
                weights
        );
    }

    /**
     * Average of the latest readings. saveWeight stores a record only when this is above 0, so an
     * empty reading list is shown but not saved.
     */
    private double weight1;
    /**
     * Position of the connecting animation. ConnectingProgressRunnable advances it by 20 and wraps
     * it at 2 * max.
     */
    int progress = 0;
    /**
     * progressImage maximum, set in captureScreen. The CONNECTED state fills the bar to this
     * value.
     */
    int max = 3600;
    private double bmi;
    private String userMobile;

    @UiThread
    protected void saveWeight(double weight, double grown, double allDifference) {
        header.setProcessing(false);

        weightText.setText(weight + "");
        // allDifference gets two decimals before going into the weight_gain string. For example,
        // 0.5 becomes "0.50".
        String grownstr = String.format(getString(R.string.weight_gain), new DecimalFormat("0.00").format(allDifference));

        weightGainCard.setContent(grownstr);

        // Checks the weight1 field, not the weight parameter. The two are equal when called from
        // onDataReceived.
        if (weight1 > 0) {
            try {
                Weight record = new Weight();
                record.setDate(DateUtils2.formatDate(new Date()));
                // Stored as a string with two decimals. onEventMainThread later shows this same
                // string in the gain card.
                record.setGrowweigth(String.valueOf(MiscUtils.roundTo2Decimals(growWeight)));
                record.setId(Util.generateUuid());
                record.setName(getCurrentUser().getUsermobile());
                // Stores the same week value that calculateGrowth compares with getWeek.
                record.setWeek("" + ((BaseApplication) getApplication()).getPregnancyWeeksRemaining());
                record.setWeight("" + weight1);
                dataStore.saveWeight(record);

                Util.showToastByRes(this, R.string.data_save_success);

            } catch (Exception e) {
                e.printStackTrace();
                Util.showToastByRes(this, R.string.data_save_error);
            }
        }
        updateChart();
        // Resetting to NONE lets the posted startMeasuring connect again. Without it the
        // five-second repost would do nothing.
        connectState = ConnectionState2.NONE;
        header.postDelayed(new MeasureStartRunnable2(this), 5 * 1000);
    }

    final void startMeasuring() {

        // Calls made while CONNECTING or CONNECTED are ignored. A connect failure shows its
        // message as a toast and leaves the state at NONE.
        if (connectState == ConnectionState2.NONE) {
            try {
                manager.connect();
            } catch (Exception e) {
                e.printStackTrace();

                showToast(e.getMessage());
            }
        }
    }

    /**
     * A null or empty list gives 0. Otherwise the values are averaged; for example, 60.2 and 60.4
     * give 60.3. grown is that average minus the pre-pregnancy weight.
     */
    @Override
    public final void onDataReceived(List<Measurement> datas) {
        double allWeight = 0;
        double weightValue;
        if (datas != null && datas.size() > 0) {
            for (Measurement data : datas) {
                allWeight += data.value;
            }
            weightValue = allWeight / datas.size();
        } else {
            weightValue = 0;
        }
        weight1 = weightValue;
        growWeight = this.calculateGrowth(weight1);
        double grown = weight1 - ((BaseApplication) getApplication()).getWeight();

        Logger.logToLogcat("mWeightGrown:" + growWeight + "");
        Logger.logToLogcat("grown:" + grown + "");
        Logger.logToLogcat("mWeight:" + this.weight1 + "");
        Logger.logToLogcat("getWeight:" + ((BaseApplication) getApplication()).getWeight() + "");

        // Set to NONE before updateProgress, so the bar resets to 0 while the result is saved.
        connectState = ConnectionState2.NONE;

        updateProgress();

        saveWeight(weight1, grown, growWeight);
    }

    @Override
    public void finish() {
        super.finish();
        // Exceptions are swallowed because onDestroy closes and unregisters again after finish.
        try {
            this.manager.close();
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {

        }
    }

    @AfterViews
    protected final void captureScreen() {

        bmi = ((BaseApplication) getApplication()).getBmi();
        Logger.logToLogcat("----------------bmi:" + bmi);
        // BMI bands are below 18.5 THIN, 18.5 up to but not including 24 NORMAL, 24 through 28
        // FAT, and above 28 VERYFAT. For example, 23.9 is NORMAL and 28.0 is FAT. The final else
        // catches NaN, which fails every comparison.
        if (bmi < 18.5) {
            bmiLevel = BmiLevel.THIN;
        } else if (bmi >= 18.5 && bmi < 24) {
            bmiLevel = BmiLevel.NORMAL;
        } else if (bmi >= 24 && bmi <= 28) {
            bmiLevel = BmiLevel.FAT;
        } else if (bmi > 28) {
            bmiLevel = BmiLevel.VERYFAT;
        } else {
            bmiLevel = BmiLevel.THIN;
        }
        userMobile = getCurrentUser().getUsermobile();

        // With the "noheader" extra the header is hidden, and its title, icon and click listeners
        // are not set up.
        if (getIntent().getBooleanExtra("noheader", false)) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
            header.setHeaderTitle(R.string.menu_weight);
            header.setRightButtonText("");
            header.setRightButtonBackgroud(R.drawable.ic_weight_icon);
            header.setRightButtonSize(Util.dpToPxWithLog(this, 45), Util.dpToPxWithLog(this, 45));
            header.setBackOnClickLinstener(this);
            header.setRightBtnOnClicklistener(this);
            header.setBackgroundResource(R.drawable.img_jhys_bg);
        }

        // Set before any progress update, so the CONNECTED fill and the wrap in
        // ConnectingProgressRunnable both use 3600.
        progressImage.setMax(max);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "britanic.ttf");

        pregnancyCard.setTypeface(typeface);
        pregnancyCard.setTitle("已孕");
        pregnancyCard.setContent(String.format(getString(R.string.pregnant_summary), ((BaseApplication) getApplication()).getPregnancyWeeksRemaining(), ((BaseApplication) getApplication()).getPregnancyExtraDays()));

        prePregnancyCard.setTypeface(typeface);
        prePregnancyCard.setTitle("孕前");
        prePregnancyCard.setContent(String.format(getString(R.string.weight_gain), ((BaseApplication) getApplication()).getUserInfo().getWeight()));

        weightGainCard.setTypeface(typeface);
        weightGainCard.setTitle("增重值");
        weightGainCard.setContent("0KG");

        bmiText.setText(String.format(getString(R.string.bmi), new DecimalFormat("0.0").format(((BaseApplication) getApplication()).getBmi())));

        bmiText.setTypeface(typeface);

        weightText.setTypeface(typeface);
        titleText.setTypeface(typeface);

        inputButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        tipsButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        helpIcon.setOnClickListener(this);

        // The manager must be fully configured before startMeasuring runs below, since connect is
        // called straight away.
        manager = BluetoothManagerFactory.create((Context) this);
        manager.setProtocol(new ReadingSync());
        manager.setMeasureCallback((BluetoothMeasureCallback) this);
        manager.setSyncListener((BluetoothSyncListener) this);
        manager.setConnectionCallback((BluetoothConnectionCallback) this);
        manager.setScanListener((BluetoothScanListener) this);

        // Registering before the post below lets this activity receive its own WeightEvent. That
        // fills the gain card with the last stored growweigth.
        EventBus.getDefault().register(this);

        startMeasuring();

        // Looks up the latest record by getUserPhone, whereas records are saved under
        // getCurrentUser().getUsermobile().
        Weight weight = dataStore.getLatestWeight(((BaseApplication) getApplication()).getUserPhone());

        if (weight != null) {
            EventBus.getDefault().post(new WeightEvent(weight));
        }
    }

    @UiThread
    protected void updateProgress() {

        switch (connectState) {

            // Covers both a disconnect and the moment after data arrives.
            case NONE:
                progressImage.setProgress(0);
                break;
            case CONNECTING:
                connectButton.removeCallbacks(null);
                // Starts ConnectingProgressRunnable at a 30 ms step. It reposts itself until
                // connectState leaves CONNECTING.
                connectButton.postDelayed(new ConnectingProgressRunnable(this), 30);
                break;
            case CONNECTED:
                connectButton.removeCallbacks(null);
                progressImage.setProgress(0);
                progressImage.setProgress(max);

                break;

            default:
                break;
        }
    }

    /**
     * The three connection callbacks only record the state and leave the display to
     * updateProgress.
     */
    @Override
    public final void onConnected() {
        connectState = ConnectionState2.CONNECTED;
        updateProgress();
    }

    @Override
    public final void onDisconnected() {
        connectState = ConnectionState2.NONE;
        updateProgress();
    }

    @Override
    public final void onConnecting() {
        connectState = ConnectionState2.CONNECTING;
        updateProgress();
    }

    @Override
    public void onClick(View v) {
        Bundle data;
        switch (v.getId()) {
            // The back text calls finish, which also closes the manager and unregisters from the
            // EventBus.
            case R.id.bm__top_left_text:
                this.finish();
                break;

            case R.id.toggle:
                showScreenshotDialog();
                break;
            // The header's right button and right_btn both open manual weight input.
            case R.id.bm__top_right_btn:
            case R.id.right_btn:
                openActivity(WeigthInputActivity.class);
                break;
            case R.id.btn_list:
                openActivity(WeightListActivity.class);
                break;
            case R.id.btn_tip:

                // Passes a title, an HTML asset filename and image names mapped to asset URLs to
                // HtmlSpanActivty_.
                data = new Bundle();
                data.putString("title", getString(R.string.weight_tips));
                data.putString("filename", "weight_tips.html");
                data.putString("img_jh_ts02@2x.png", "file:///android_asset/img_jh_ts02.png");
                data.putString("ico_jh_ts@2x.png", "file:///android_asset/ico_jh_ts_2x.png");

                openActivity(HtmlSpanActivty_.class, data);
                break;
            case R.id.top_right_icon:

                data = new Bundle();

                data.putString("title", "体重监护建议");
                data.putString("filename", "weightsuggestion.html");
                data.putString("img_jh_ts03@2x.png", "file:///android_asset/img_jh_ts03.png");
                data.putString("img_jh_ts04@2x.png", "file:///android_asset/img_jh_ts04.png");
                // "[bmi]" and "[bmiType]" are keys holding values for the help page. The BMI has
                // two decimals, so 22.456 becomes "22.46". bmiType is the Chinese label for the
                // current bmiLevel.
                data.putString("[bmi]", new DecimalFormat("0.00").format(bmi));
                String bmiType = "偏瘦";

                switch (bmiLevel) {
                    case FAT:
                        bmiType = "偏胖";
                        break;
                    case NORMAL:
                        bmiType = "正常";
                        break;
                    case THIN:
                        bmiType = "偏瘦";
                        break;
                    case VERYFAT:
                        bmiType = "肥胖";
                        break;
                    default:
                        break;

                }
                data.putString("[bmiType]", bmiType);

                openActivity(HtmlSpanActivty_.class, data);
                break;
            case R.id.btn_cart:
                data = new Bundle();
                data.putString("Weight", "Weight");

                openActivity(CartMainActivity_.class, data);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // Runs even when finish already closed and unregistered, so any exception from the repeat
        // is ignored.
        try {
            this.manager.close();
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    /**
     * Main-thread EventBus handler. It shows the stored growweigth string unformatted, and only
     * when it is not empty.
     */
    public void onEventMainThread(WeightEvent event) {

        Weight weight = event.weight;

        String growWeight = weight.growweigth;

        if (!TextUtils.isEmpty(growWeight)) {
            String grownstr = String.format(getString(R.string.weight_gain), growWeight);
            weightGainCard.setContent(grownstr);
        }
    }

    /**
     * The string event "to_list_weight" opens WeigthInputActivity, and other strings are ignored.
     */
    public void onEventMainThread(String message) {
        if ("to_list_weight".equals(message)) {
            openActivity(WeigthInputActivity.class);
        }
    }

    @Override
    protected void onPause() {
        if (manager != null) {
            manager.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (manager != null) {
            manager.resume();
        }
        // Redrawing on resume shows weekly records that were added while the screen was away.
        updateChart();

        super.onResume();
    }

}
