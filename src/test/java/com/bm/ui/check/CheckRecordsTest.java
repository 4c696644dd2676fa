/*
 * Exercises the check-record screens for first visits, repeat visits and home self-checks, reached
 * from the home tab's record menu, against a StubServer whose visits() and visitItems() hold the
 * uploaded groups and items. Each test logs in first; the helpers open a record screen, expand
 * groups, add items through a wheel picker dialog, type and save values, and pick dates, finding
 * inputs by walking the view tree in layout order. The offline cases stop the server and make
 * changes, then start a new server and hand a connectivity broadcast to OfflineTaskReceiver, so
 * OfflineTaskService uploads the rows stored locally as unsent. The assertions read the server's
 * records and the local unsent queues of both DAOs.
 */
package com.bm.ui.check;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static com.bm.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.dao.CheckRecordChildDao;
import com.bm.data.dao.CheckRecordGroupDao;
import com.bm.data.entity.CheckEntity;
import com.bm.offline.OfflineTaskReceiver;
import com.bm.offline.OfflineTaskService;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.main.HomeActivity_;
import com.bm.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class CheckRecordsTest {

    /**
     * Replaced by reconnect, so uploaded and the assertions always read the server started last.
     */
    private StubServer server;

    @Before
    public void logIn() {
        server = AppHost.start();
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        type(login, R.id.usertel_edit, "13800000001");
        type(login, R.id.userpwd_edit, "123456");
        click(login, R.id.login_btn);
        AppHost.next(MainActivity.class);
    }

    /** The home tab's record entry, then one of the menu's three records. */
    private static <T extends Activity> T openRecord(int menuId, Class<T> screen) {
        // A new home screen is set up each time, so a second call reopens the record from the top
        // rather than reusing the earlier screen.
        click(Robolectric.setupActivity(HomeActivity_.class), R.id.record_entry);
        click(AppHost.open(CheckRecordActivity_.class), menuId);
        T opened = AppHost.open(screen);
        int[] turns = { 0 };
        // The counter only passes 6 on its seventh check, so waitFor gets at least seven turns to
        // let the groups load before the screen is returned.
        waitFor(() -> ++turns[0] > 6); // the stored groups load in the background
        return opened;
    }

    /**
     * Clicks the row at a packed group or child position, idling before it so the list is laid out
     * and after it so the click's work runs.
     */
    private static void clickRow(ExpandableListView list, long packed) {
        ShadowLooper.idleMainLooper();
        int row = list.getFlatListPosition(packed);
        // getChildAt counts only the rows on screen, so the flat position is offset by the first
        // visible one; flat row 3 with row 0 first visible is child 3.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        ShadowLooper.idleMainLooper();
    }

    /** Expands the group, taps its add row, picks the picker's entry (0: 体重 in kg, 1: 血压) and confirms it. */
    private static void addItem(ExpandableListView list, int group, int entry) {
        // Tapping an expanded group collapses it, so the group is tapped only while it is closed.
        if (!list.isGroupExpanded(group)) {
            clickRow(list, ExpandableListView.getPackedPositionForGroup(group));
        }
        // The add row is the group's last child: in a group with two children, child 1 is tapped.
        clickRow(list, ExpandableListView.getPackedPositionForChild(group,
                list.getExpandableListAdapter().getChildrenCount(group) - 1));
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.sub)).setCurrentItem(entry);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The views with this id under parent, in layout order. */
    private static List<View> all(View parent, int id) {
        // The search goes depth first with a parent before its children, so the list follows
        // layout order, and it is empty when no view has the id.
        List<View> found = new ArrayList<>();
        if (parent.getId() == id) {
            found.add(parent);
        }
        for (int i = 0; parent instanceof ViewGroup && i < ((ViewGroup) parent).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) parent).getChildAt(i), id));
        }
        return found;
    }

    /** Types the value into the n-th input of the list and saves it. */
    private static void save(ExpandableListView list, int n, String value) {
        ((EditText) all(list, R.id.inputvalue).get(n)).setText(value);
        // n counts inputs across all groups of the list, not within a group, so the second group's
        // first input is n = 1 when the first group holds one.
        all(list, R.id.savenumber).get(n).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> shownValues(ExpandableListView list) {
        // Collects the text of every input in the same layout order that save uses for n.
        List<String> values = new ArrayList<>();
        for (View input : all(list, R.id.inputvalue)) {
            values.add(((EditText) input).getText().toString());
        }
        return values;
    }

    private static void pickDate(Activity screen, int day) {
        click(screen, R.id.bm__top_right_btn);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 0 is the year's first month and day is the day of
        // that month.
        picker.updateDate(2026, 0, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first item with this project name, or null, which lets waitFor poll until the
     * item appears.
     */
    private static Map<String, String> item(List<Map<String, String>> items, String name) {
        for (Map<String, String> item : items) {
            if (name.equals(item.get("projectname"))) {
                return item;
            }
        }
        return null;
    }

    /** The group dated so and its item reached the server. */
    private boolean uploaded(String date) {
        // A group counts only when some item's pid equals its id, so a group uploaded without its
        // item does not satisfy the check.
        for (Map<String, String> group : server.visits()) {
            if (group.get("datetitle").startsWith(date)) {
                for (Map<String, String> item : server.visitItems()) {
                    if (group.get("id").equals(item.get("pid"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A fresh server, and the network's return as OfflineTaskService hears it. */
    private void reconnect() throws Exception {
        // The new server replaces the field, and OfflineTaskService is created before the
        // broadcast so it exists to do the uploads.
        server = AppHost.start();
        Robolectric.buildService(OfflineTaskService.class).create();
        // the receiver gets the process's context, the one the local store holds
        // (each Robolectric test makes a new application, the store keeps the first it was given)
        Field store = LocalDataManager.class.getDeclaredField("context");
        store.setAccessible(true);
        // The broadcast carries only the connectivity action, which is enough to make the receiver
        // start the offline upload.
        new OfflineTaskReceiver().onReceive((Context) store.get(null), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void menuOpensEachRecordWithItsRoot() {
        click(Robolectric.setupActivity(HomeActivity_.class), R.id.record_entry);
        CheckRecordActivity_ menu = AppHost.open(CheckRecordActivity_.class);
        int[] entries = { R.id.check_first, R.id.check_again, R.id.check_self };
        Class<?>[] screens = { FirstCheckActivity_.class, RepeatCheckActivity_.class, SelfCheckActivity_.class };
        String[] roots = { "首诊记录", "复诊记录", "居家自测" };
        for (int i = 0; i < 3; i++) {
            click(menu, entries[i]);
            Intent opened = AppHost.next(screens[i]);
            assertEquals(roots[i], ((CheckEntity) opened.getSerializableExtra("data")).getTitle());
        }
    }

    @Test
    public void firstVisitMakesTodaysGroupAndAddsSavesDeletesItems() throws Exception {
        FirstCheckActivity_ first = openRecord(R.id.check_first, FirstCheckActivity_.class);
        // Opening the first-visit record makes today's group on the server with flag "firstvisit",
        // before any item is added.
        waitFor(() -> server.visits().size() == 1);
        assertEquals("firstvisit", server.visits().get(0).get("flag"));
        ExpandableListView list = (ExpandableListView) first.findViewById(R.id.talk_message_listview);

        addItem(list, 0, 0);
        waitFor(() -> item(server.visitItems(), "体重") != null);
        assertEquals("firstvisitsub", item(server.visitItems(), "体重").get("flag"));
        // saved online, both are marked sent: the network's return sends neither again
        waitFor(() -> LocalDataManager.loadUnsent(new CheckRecordChildDao(first)).isEmpty());
        assertTrue(LocalDataManager.loadUnsent(new CheckRecordGroupDao(first)).isEmpty());
        assertTrue(LocalDataManager.loadUnsent(new CheckRecordChildDao(first)).isEmpty());

        save(list, 0, "56.5");
        waitFor(() -> "56.5".equals(item(server.visitItems(), "体重").get("projectvalue")));
        assertEquals("56.5", item(server.visitItems(), "体重").get("projectvalue"));

        addItem(list, 0, 1); // 血压, with its 收缩压 and 舒张压 as the list's second and third inputs
        waitFor(() -> item(server.visitItems(), "血压") != null);
        save(list, 1, "118");
        save(list, 2, "74");
        // The server now holds four items: 体重, 血压, and 血压's 收缩压 and 舒张压.
        waitFor(() -> server.visitItems().size() == 4);
        assertEquals("118", item(server.visitItems(), "收缩压").get("projectvalue"));
        assertEquals("74", item(server.visitItems(), "舒张压").get("projectvalue"));

        // Deleting 血压 through the second open button removes it and both of its values, leaving
        // one server item; the group keeps two children, 体重 and the add row.
        all(list, R.id.openbtn).get(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.visitItems().size() == 1);
        assertEquals("体重", server.visitItems().get(0).get("projectname"));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        // an edit of a record saved online, made offline, is sent on reconnect, and alone
        StubServer.stop();
        save(list, 0, "57");
        waitFor(() -> !LocalDataManager.loadUnsent(new CheckRecordChildDao(first)).isEmpty());
        reconnect();
        waitFor(() -> server.visitItems().size() == 1);
        assertEquals("57", item(server.visitItems(), "体重").get("projectvalue"));
        // Only the edited item is uploaded on reconnect; the group was already sent, so the new
        // server receives no visits.
        assertTrue(server.visits().isEmpty());
    }

    @Test
    public void repeatVisitAndSelfCheckGroupsTakeThePickedDate() {
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[] { RepeatCheckActivity_.class, SelfCheckActivity_.class };
        int[] entries = { R.id.check_again, R.id.check_self };
        String[] flags = { "secondvisit", "homeself" };
        for (int i = 0; i < 2; i++) {
            Activity screen = openRecord(entries[i], screens[i]);
            // The two screens get consecutive days, so each group's datetitle can be matched to
            // its own pick.
            pickDate(screen, 20 + i);
            addItem((ExpandableListView) screen.findViewById(R.id.talk_message_listview), 0, 0);
            // The count is cumulative, since both screens upload to the same server: one item
            // after the first pass and two after the second.
            final int n = i + 1;
            waitFor(() -> server.visitItems().size() == n);
            Map<String, String> group = server.visits().get(server.visits().size() - 1);
            assertEquals(flags[i], group.get("flag"));
            assertTrue(group.get("datetitle"), group.get("datetitle").startsWith("2026-01-" + (20 + i)));
            assertEquals(flags[i] + "sub", server.visitItems().get(i).get("flag"));
        }
    }

    @Test
    public void offlineRecordsUploadWhenTheNetworkReturnsEachRowMarkedAlone() throws Exception {
        StubServer.stop();
        RepeatCheckActivity_ repeat = openRecord(R.id.check_again, RepeatCheckActivity_.class);
        ExpandableListView list = (ExpandableListView) repeat.findViewById(R.id.talk_message_listview);
        for (int day = 1; day <= 2; day++) {
            pickDate(repeat, day);
            // The newest date's group is the last one, so each item lands in the group just made
            // for that date.
            addItem(list, list.getExpandableListAdapter().getGroupCount() - 1, 0);
        }
        ShadowLooper.idleMainLooper();
        // the same item in two groups keeps a value for each
        save(list, 0, "50");
        save(list, 1, "60");
        assertEquals("[50, 60]", shownValues(list).toString());

        reconnect();
        waitFor(() -> uploaded("2026-01-01") && uploaded("2026-01-02"));
        assertTrue(uploaded("2026-01-01") && uploaded("2026-01-02"));
        // each row was marked sent alone: every group still lists its own item
        RepeatCheckActivity_ again = openRecord(R.id.check_again, RepeatCheckActivity_.class);
        ExpandableListView reopened = (ExpandableListView) again.findViewById(R.id.talk_message_listview);
        // At least the two offline groups must be stored; the checks below then run over every
        // group the screen lists.
        waitFor(() -> reopened.getExpandableListAdapter().getGroupCount() >= 2);
        int stored = reopened.getExpandableListAdapter().getGroupCount();
        for (int g = 0; g < stored; g++) {
            // Two children per group means the group's own item plus the add row.
            assertEquals(2, reopened.getExpandableListAdapter().getChildrenCount(g));
            clickRow(reopened, ExpandableListView.getPackedPositionForGroup(g));
        }
        List<String> values = shownValues(reopened);
        // Sorted because the order of the reopened groups is not fixed by this test, only their
        // values.
        Collections.sort(values);
        assertEquals("[50, 60]", values.toString());
        // a new date joins the stored groups
        pickDate(again, 3);
        // A newly picked date adds exactly one group after the stored ones.
        assertEquals(stored + 1, reopened.getExpandableListAdapter().getGroupCount());
    }
}
