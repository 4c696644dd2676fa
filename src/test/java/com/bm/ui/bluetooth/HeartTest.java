/*
 * Drives the heart tab of MainActivity after a real login through LoginAndRegActivity_.
 * BluetoothHeartActivity_ is built from the tab spec's intent, while a HeartMonitorStandIn thread
 * answers on the shadow socket of a bonded device. The tests cover syncing with the monitor
 * (drawn, saved and uploaded once per record across two syncs), hand entry with its rate bands,
 * the history list's band filters, both detail screens, long-press delete, and the tips and shop
 * pages. Each test opens the tab through heartTab, which sets tab, and leaveTab pauses it after
 * each test.
 */
package com.bm.ui.bluetooth;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.service.CommunicationService;
import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.HeartRate;
import com.bm.ui.cart.CartMainActivity_;
import com.bm.ui.heart.HeartDetailActivity_;
import com.bm.ui.heart.HeartInputActivity_;
import com.bm.ui.heart.HeartListActivity_;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.main.MainActivity;
import com.bm.ui.weight.HtmlSpanActivty_;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The heart-rate jobs from the heart tab, with the monitor stand-in on the shadow Bluetooth socket. */
@RunWith(AppTestRunner.class)
public class HeartTest {

    private static final String PHONE = "13800000001";
    /** 09:30:00-09:50:05; 0 and 250 fall outside 61..209, so the rest average 145. */
    private static final int[] RECORD = {25, 3, 14, 9, 30, 0, 9, 50, 5, 140, 0, 145, 250, 150};
    private Application app;
    /**
     * The StubServer returned by AppHost.start. Heart-rate uploads are read from it.
     */
    private StubServer server;
    private MainActivity main;
    private ActivityController<BluetoothHeartActivity_> tab;
    /**
     * Replaced on every plugMonitor, so cleared always refers to the most recently plugged
     * monitor.
     */
    private HeartMonitorStandIn monitor;

    @Before
    public void logIn() throws Exception {
        server = AppHost.start();
        app = RuntimeEnvironment.getApplication();
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        type(login, R.id.usertel_edit, PHONE);
        type(login, R.id.userpwd_edit, "123456");
        click(login, R.id.login_btn);
        // The login starts MainActivity, and it is built from that started intent. The heart tab
        // is selected so heartTab reads that tab's spec.
        main = Robolectric.buildActivity(MainActivity.class, AppHost.next(MainActivity.class)).setup().get();
        main.getTabHost().setCurrentTabByTag("heart");
    }

    @After
    public void leaveTab() {
        // Pauses the tab built by heartTab and releases CommunicationService before the next test.
        tab.pause();
        CommunicationService.release();
    }

    /** Opens the heart tab with a monitor paired that holds these records. */
    private BluetoothHeartActivity_ heartTab(int[]... records) throws Exception {
        // The monitor is bonded and listening before setup. In the first test the sync runs with
        // no other trigger once the tab is built.
        plugMonitor(records);
        Intent intent = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        tab = Robolectric.buildActivity(BluetoothHeartActivity_.class, intent).setup();
        return tab.get();
    }

    private void plugMonitor(int[]... records) throws Exception {
        // The reset lets the first test plug a second monitor mid-test, with its own device and
        // socket.
        ShadowBluetoothDevice.reset();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        monitor = new HeartMonitorStandIn(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder(), records);
        monitor.start();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void monitorRecordsAreDrawnSavedAndUploadedOnceAcrossSyncs() throws Exception {
        BluetoothHeartActivity_ heart = heartTab(RECORD);
        // Samples 140, 0, 145, 250 and 150 arrive. Only 140, 145 and 150 lie in 61..209, so the
        // average shown is (140+145+150)/3 = 145, and the upload's rate string drops 0 and 250.
        AppHost.waitFor(() -> server.heartRates().size() == 1);
        assertTrue(monitor.cleared);
        assertEquals("145", text(heart, R.id.tv_count));
        assertEquals("140-145-150", server.heartRates().get(0).get("hrtstr"));
        assertEquals("09:30:00", server.heartRates().get(0).get("st"));
        assertNotNull(LocalDataManager.getHeartRates(PHONE).get(0).id);
        // A second monitor holding one new record, 08:00:00 to 08:10:00 with samples 120 and 130,
        // is plugged before the toggle starts another sync.
        plugMonitor(new int[] {25, 3, 15, 8, 0, 0, 8, 10, 0, 120, 130});
        click(heart, R.id.toggle);
        // The server has two records, not three, so the first record was not uploaded again. Its
        // average is (120+130)/2 = 125.
        AppHost.waitFor(() -> server.heartRates().size() == 2 && LocalDataManager.getHeartRates(PHONE).size() == 2);
        assertEquals("125", server.heartRates().get(1).get("hrtavg"));
        assertEquals(2, LocalDataManager.getHeartRates(PHONE).size());
    }

    @Test
    public void handEntryFromTheTabHeaderIsLabelledBandedAndSaved() throws Exception {
        heartTab();
        click(main, R.id.bm__top_right_btn);
        HeartInputActivity_ input = AppHost.open(HeartInputActivity_.class);
        // Period item 0 is picked, and duration item 9 is saved below as 10分钟.
        pick(input, R.id.heart_period_row, 0);
        pick(input, R.id.heart_duration_row, 9);
        int[][] labels = {{109, R.string.heart_level_low}, {110, R.string.heart_level_normal},
                {160, R.string.heart_level_normal}, {161, R.string.heart_level_high}};
        for (int[] label : labels) {
            // The rate row's item index is the rate minus 80, so 109 is item 29. The labels show
            // the normal band is 110..160 inclusive. The last pick, 161, is the rate that gets
            // saved.
            pick(input, R.id.heart_rate_row, label[0] - 80);
            assertEquals(app.getString(label[1]), text(input, R.id.heart_status_text));
        }
        click(input, R.id.bm__top_right_btn);
        HeartRate saved = LocalDataManager.getHeartRates(PHONE).get(0);
        assertEquals("161", saved.hrRate);
        assertEquals("10分钟", saved.hrHowLong);
        // Once the entry is saved, the header's right button becomes the share action.
        assertEquals(app.getString(R.string.heart_share), input.header.getRightText());
        // Earlier starts are cleared, so the null check counts only what the share's item 1
        // starts.
        shadowOf(app).clearNextStartedActivities();
        pick(input, R.id.bm__top_right_btn, 1);
        assertNull("no platform account: no chat", shadowOf(app).getNextStartedActivity());
    }

    private static void pick(Activity screen, int row, int item) {
        // Clicking the row opens a list dialog, and the item is chosen from the newest dialog.
        click(screen, row);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    @Test
    public void historyBandsOpenBothDetailsAndLongPressDeletes() throws Exception {
        for (int rate : new int[] {109, 110, 160, 161}) {
            HeartRate record = new HeartRate();
            record.id = UUID.randomUUID().toString();
            record.owner = PHONE;
            record.hrRate = "" + rate;
            // Only the 160 record has flag 1 and a curve in hrExt, so it opens the curve screen.
            // The others open the hand-entry detail.
            record.flag = rate == 160 ? 1 : 0;
            record.hrExt = "150-152-154-156-158";
            record.hrName = "18周";
            LocalDataManager.saveHeartRate(record);
        }
        click(heartTab(), R.id.btn_list);
        HeartListActivity_ list = AppHost.open(HeartListActivity_.class);
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // The default band shows one of the four records. The high band holds 161, and the middle
        // band holds 110 and 160.
        assertEquals(1, rows.getAdapter().getCount());
        click(list, R.id.radio_high);
        assertEquals(1, rows.getAdapter().getCount());
        click(list, R.id.radio_mid);
        assertEquals(2, rows.getAdapter().getCount());
        // The two middle-band rows can come in either order, so the flag-1 row's position is read
        // from the adapter. The other row is the hand entry.
        int device = ((HeartRate) rows.getAdapter().getItem(0)).flag == 1 ? 0 : 1;
        shadowOf(rows).performItemClick(1 - device);
        assertEquals("110", text(AppHost.open(HeartDetailActivity_.class), R.id.heart_rate_text));
        shadowOf(rows).performItemClick(device);
        BluetoothHeartDetailActivity_ curve = AppHost.open(BluetoothHeartDetailActivity_.class);
        // The curve screen first shows the record's rate, 160.
        assertEquals("160", text(curve, R.id.tv_count));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        drag(curve.findViewById(R.id.chart), 12);
        // The 12-pixel drag moves the chart two units along the curve 150-152-154-156-158, so the
        // count reads its third value, 154.
        assertEquals("154", text(curve, R.id.tv_count));
        // A long press on the device row, once confirmed, deletes it, leaving 3 of the 4 records.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, device, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        List<HeartRate> left = LocalDataManager.getHeartRates(PHONE);
        assertEquals(3, left.size());
    }

    /**
     * Draws the chart once through its layout, as the window would, then drags it left slowly, 4 px a
     * move: 12 px of 500 move the centred x -50..50 by 2, though no single move makes a whole unit.
     */
    private static void drag(View chart, int pixels) {
        ((View) chart.getParent()).draw(new Canvas(Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888)));
        // The press starts at x 300, well inside the 500-pixel bitmap that the chart was drawn on.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // The moves land at 4, 8 and 12 pixels for a 12-pixel drag. No single 4-pixel move covers
        // a whole unit of the 100-unit span.
        for (int moved = 4; moved <= pixels; moved += 4) {
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300 - moved, 100, 0));
        }
        // The finger lifts at 300 minus pixels, so 288 for 12.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300 - pixels, 100, 0));
    }

    @Test
    public void tipsAndShopPagesAndTheSalesCall() throws Exception {
        BluetoothHeartActivity_ heart = heartTab();
        click(heart, R.id.btn_tip);
        // The tips button opens the HTML page screen, and names the page in its filename extra.
        assertEquals("heart_tips.html", AppHost.next(HtmlSpanActivty_.class).getStringExtra("filename"));
        click(heart, R.id.btn_cart);
        CartMainActivity_ cart = AppHost.open(CartMainActivity_.class);
        String html = shadowOf((WebView) cart.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The shop page is loaded as data with a base URL, so its images resolve from the app's
        // assets.
        assertTrue(html, html.contains("file:///android_asset/img_txy.png"));
        // The call button starts a dial intent and does not place the call itself.
        click(cart, R.id.cart_call);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://010-00000000", dial.getDataString());
    }
}
