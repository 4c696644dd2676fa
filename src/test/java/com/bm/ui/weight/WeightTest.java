/*
 * Exercises the weight features reached from the weight tab, for a logged-in user whose due date
 * is fixed relative to the clock. weightTab() pairs a shadow Bluetooth device and starts a
 * ScaleStandIn on that device's socket streams. It then builds MainActivity, switches to the
 * "weight" tab and builds the weight activity from that tab's content intent. Other tests cover
 * the rest: the device protocol run straight through ReadingSync over pipes, manual entry, the
 * record list and detail, the advice and share buttons, and BodyIndexCalculator ratings. Saved
 * records are read back through LocalDataManager by phone number.
 */
package com.bm.ui.weight;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.Weight;
import com.bm.net.RemoteDataManager;
import com.bm.ui.bluetooth.BluetoothWeightActivity_;
import com.bm.ui.bluetooth.model.Measurement;
import com.bm.ui.bluetooth.protocol.device.ReadingSync;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.main.MainActivity;
import com.bm.util.BodyIndexCalculator;
import com.bm.util.DateUtils2;
import com.chat.ui.components.TitledContentView;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The weight jobs from the weight tab, with the scale stand-in on the shadow Bluetooth socket. */
@RunWith(AppTestRunner.class)
public class WeightTest {

    private static final String PHONE = "13800000001";
    /**
     * 7 × 24 × 3600 is 604,800 as an int. Multiplying by 1000L then gives 604,800,000 ms as a
     * long, with no int overflow.
     */
    private static final long WEEK = 7 * 24 * 3600 * 1000L;
    private Application app;
    private Intent tabs;
    private ScaleStandIn scale;

    /** Logs in the seed user (55 kg, 162 cm: BMI 20.96), due in 21 weeks and 3 days: week 18, day 4. */
    @Before
    public void logIn() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // 3 × WEEK / 7 is exactly three days (259,200,000 ms), so the due date lies 21 weeks and 3
        // days from now.
        String due = DateUtils2.formatDate(new Date(System.currentTimeMillis() + 21 * WEEK + 3 * WEEK / 7));
        List<NameValuePair> change = new ArrayList<>();
        change.add(new BasicNameValuePair("childbirthday", due));
        // The due date is changed on the server before logging in, so the profile fetched at login
        // already carries it.
        RemoteDataManager.getInstance(app).updateUserInfo(PHONE, change);
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        type(login, R.id.usertel_edit, PHONE);
        type(login, R.id.userpwd_edit, "123456");
        click(login, R.id.login_btn);
        tabs = AppHost.next(MainActivity.class);
    }

    /** Opens the weight tab with a scale paired that gives this reading (none: it ends the session). */
    private BluetoothWeightActivity_ weightTab(int... centikilos) throws Exception {
        // One fixed device address is made the only bonded device, with the adapter switched on.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // The socket's output sink receives what the app writes, so it becomes the scale's input.
        // The input feeder supplies what the app reads, so it takes the scale's frames.
        scale = new ScaleStandIn(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder(), centikilos);
        // The scale thread starts before any activity exists, so it is already waiting for the
        // host's first frame.
        scale.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tabs).setup().get();
        main.getTabHost().setCurrentTabByTag("weight");
        Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        return Robolectric.buildActivity(BluetoothWeightActivity_.class, tab).setup().get();
    }

    private static Weight record(String week, String kg, String gain, long ago) {
        Weight weight = new Weight();
        weight.setId(UUID.randomUUID().toString());
        weight.setName(PHONE);
        weight.setWeek(week);
        weight.setWeight(kg);
        weight.setGrowweigth(gain);
        // The record's date is set ago milliseconds before now. The first test, for example, dates
        // an entry three weeks back.
        weight.setDate(DateUtils2.formatDate(new Date(System.currentTimeMillis() - ago)));
        return weight;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void scaleReadingIsSavedWithWeeklyGainOverTheEarlierRecord() throws Exception {
        // A 60.0 kg record three weeks old. The new 62.4 kg reading is 2.4 kg more, and 2.4 / 3
        // gives the expected weekly gain of 0.8.
        LocalDataManager.saveWeight(record("15", "60.0", "0.3", 3 * WEEK));
        BluetoothWeightActivity_ tab = weightTab(6240);
        AppHost.waitFor(() -> LocalDataManager.getWeights(PHONE).size() == 2);
        // Each host command byte is appended as a decimal number. The start (1), acknowledge (3)
        // and finish (7) frames therefore read "137".
        assertEquals("137", scale.commands.toString());
        assertEquals("62.4", LocalDataManager.getLatestWeight(PHONE).getWeight());
        assertEquals("0.8", LocalDataManager.getLatestWeight(PHONE).getGrowweigth());
        assertEquals("62.4", text(tab, R.id.tv_weight));
        assertEquals("0.80KG", ((TitledContentView) tab.findViewById(R.id.weight_gain_card)).getContent());
        // The due date set in logIn puts the user at week 18, day 4.
        assertEquals("18周4天", ((TitledContentView) tab.findViewById(R.id.title_info)).getContent());
    }

    @Test
    public void aSessionEndingWithoutAResultGivesNoReading() throws Exception {
        ReadingSync sync = new ReadingSync();
        // 6240 centikilos is 62.4 kg. The same ReadingSync then runs a session that ends with no
        // result, and its item list must come back empty, so no reading carries over between
        // exchanges.
        assertEquals(62.4, exchange(sync, 6240).get(0).value, 0.001);
        assertTrue(exchange(sync).isEmpty());
    }

    private static List<Measurement> exchange(ReadingSync sync, int... centikilos) throws Exception {
        // Two pipes cross over: the host writes into hostOut, which feeds scaleIn, and the scale
        // writes into a pipe that feeds hostIn.
        PipedInputStream hostIn = new PipedInputStream();
        PipedInputStream scaleIn = new PipedInputStream();
        PipedOutputStream hostOut = new PipedOutputStream(scaleIn);
        ScaleStandIn device = new ScaleStandIn(scaleIn, new PipedOutputStream(hostIn), centikilos);
        device.start();
        sync.exchange(hostIn, hostOut);
        // The join waits at most two seconds, so a scale thread that never finishes cannot hang
        // the test.
        device.join(2000);
        return sync.getItems();
    }

    @Test
    public void weightEnteredByHandIsCheckedRatedAndSaved() throws Exception {
        click(weightTab(), R.id.right_btn);
        WeigthInputActivity input = AppHost.open(WeigthInputActivity.class);
        // 50 kg is rejected with the weight_diff_illegal toast. 57 kg is accepted and shown as 2.0
        // kg over the seed user's 55 kg.
        enter(input, "50");
        assertEquals(app.getString(R.string.weight_diff_illegal), ShadowToast.getTextOfLatestToast());
        enter(input, "57");
        assertEquals("2.0kg", text(input, R.id.weigth_diff));
        assertEquals(app.getString(R.string.weight_status_low), text(input, R.id.weight_state));
        // Once the entry is saved, it must be the latest stored weight, and the header's right
        // button must change to Share.
        click(input, R.id.bm__top_right_btn);
        assertEquals("57", LocalDataManager.getLatestWeight(PHONE).getWeight());
        assertEquals(app.getString(R.string.share), input.header.getRightText());
    }

    private static void enter(WeigthInputActivity input, String kg) {
        click(input, R.id.saveButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_view)).setText(kg);
        dialog.findViewById(R.id.negative_button).performClick();
    }

    @Test
    public void listOpensTheDetailAndLongPressDeletes() throws Exception {
        // A 58 kg record for today. In the detail view, 58 − 55 gives the 3.00 kg difference, and
        // 55 / 1.62² = 20.957 gives the BMI shown as 20.96.
        LocalDataManager.saveWeight(record("18", "58", "0.17", 0));
        click(weightTab(), R.id.btn_list);
        WeightListActivity list = AppHost.open(WeightListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.listview);
        AppHost.waitFor(() -> rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        WeightDetailActivity detail = AppHost.open(WeightDetailActivity.class);
        assertEquals("20.96", text(detail, R.id.bmi));
        assertEquals("3.00kg", text(detail, R.id.weigth_diff));
        assertEquals("0.17kg", text(detail, R.id.weekly_average_change));
        assertEquals(app.getString(R.string.weight_status_low), text(detail, R.id.weight_state));
        // The long-click listener is called directly for row 0. Confirming the dialog and idling
        // the looper lets the deletion finish before the store is checked.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LocalDataManager.getWeights(PHONE).isEmpty());
    }

    @Test
    public void adviceFillsInTheBmiAndShareIsGated() throws Exception {
        BluetoothWeightActivity_ tab = weightTab();
        click(tab, R.id.top_right_icon);
        HtmlSpanActivty_ advice = AppHost.open(HtmlSpanActivty_.class);
        String html = shadowOf((android.webkit.WebView) advice.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The advice page is checked in the HTML passed to loadDataWithBaseURL, where the user's
        // BMI must be filled in.
        assertTrue(html, html.contains("BMI为20.96，属于正常"));
        click(tab, R.id.btn_tip);
        assertEquals("weight_tips.html", AppHost.next(HtmlSpanActivty_.class).getStringExtra("filename"));
        click(tab, R.id.btn_cart);
        assertEquals("Weight", AppHost.next(com.bm.ui.cart.CartMainActivity_.class).getStringExtra("Weight"));
        click(tab, R.id.toggle);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Picking the first share option starts no activity, which is how the gate on sharing is
        // observed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void gainIsRatedByWeekAndPrePregnancyBmi() {
        BodyIndexCalculator.initialize(app);
        // The pairs of cases differ in one input. For example, 56 versus 58 with everything else
        // the same moves the rating from normal to high.
        assertEquals(R.drawable.weight_status_normal, BodyIndexCalculator.calculate(21, 55, 56, 0, 12).imageResource);
        assertEquals(R.drawable.weight_status_high, BodyIndexCalculator.calculate(21, 55, 58, 0, 12).imageResource);
        assertEquals(R.drawable.weight_status_low, BodyIndexCalculator.calculate(17, 45, 50, 0.4, 20).imageResource);
        assertEquals(R.drawable.weight_status_normal, BodyIndexCalculator.calculate(21, 55, 60, 0.4, 20).imageResource);
        assertEquals(R.drawable.weight_status_high, BodyIndexCalculator.calculate(27, 70, 75, 0.4, 20).imageResource);
        assertEquals(R.drawable.weight_status_high, BodyIndexCalculator.calculate(31, 80, 84, 0.3, 20).imageResource);
    }
}
