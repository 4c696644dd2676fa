/*
 * Exercises the pregnancy plan screens end to end for a seeded user who logs in through the real
 * login screen before each test. The tests cover the stage overview, ticking checklist items in
 * the list and in the detail, and setting a weekly reminder. For the reminder, the test schedules
 * it, fires it, opens the resulting notification and confirms that it is scheduled again. A last
 * test calls NotificationHelper.scheduleAlarm directly for every repeat type and compares the
 * repeat interval with one calendar cycle.
 */
package com.bm.ui.notification;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.BabyPlanNotification;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.main.HomeActivity_;
import com.bm.ui.main.MainActivity;
import com.bm.util.NotificationHelper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class BabyPlanTest {

    /**
     * One day in milliseconds, 86,400,000. The weekly interval checked below is 7 * DAY =
     * 604,800,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private BabyPlanActivity_ plan;

    /**
     * Each test starts on the plan overview: login, then the main container, then the home plan
     * entry, then BabyPlanActivity_ opened from the started intent.
     */
    @Before
    public void openPlan() {
        AppHost.start();
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        type(login, R.id.usertel_edit, "13800000002");
        type(login, R.id.userpwd_edit, "123456");
        click(login, R.id.login_btn);
        AppHost.next(MainActivity.class);
        click(Robolectric.setupActivity(HomeActivity_.class), R.id.plan_entry);
        plan = AppHost.open(BabyPlanActivity_.class);
        // the plan is seeded in the background, and the list refreshed after it: wait for the whole seed
        ListView pending = (ListView) plan.findViewById(R.id.recordListView);
        AppHost.waitFor(() -> pending.getAdapter().getCount() >= 3);
    }

    /**
     * Reads the shadow of the application's AlarmManager fresh on each call, so it always reflects
     * the current schedule.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Idles before the click so the list has laid out its child rows, because getChildAt returns
     * null for rows not yet laid out. Idles after it so work posted by the click runs. The row is
     * passed as both position and id.
     */
    private static void clickRow(ListView list, int row) {
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void overviewSeedsThePlanAndShowsThreePendingItemsOfTheStage() {
        // the seed user is in her 19th week, so the middle stage is current
        ListView pending = (ListView) plan.findViewById(R.id.recordListView);
        assertEquals(3, pending.getAdapter().getCount());
        // Lets the list lay out its rows before getChildAt(0) reads the first pending item.
        ShadowLooper.idleMainLooper();
        assertEquals("唐氏筛查", ((TextView) pending.getChildAt(0).findViewById(R.id.babyplan_name)).getText());
        assertEquals("孕晚期（28-40周）", ((TextView) plan.findViewById(R.id.thirdItem).findViewById(R.id.bm__itemTitle)).getText());
    }

    @Test
    public void stageChecklistTicksItemsAndTheDetailKeepsItsBox() {
        // The middle stage: the toggle expands it and the header opens its checklist.
        View stage = plan.findViewById(R.id.secondItem);
        stage.findViewById(R.id.bm__exItemToggle).performClick();
        stage.findViewById(R.id.bm__exItemHeader).performClick();
        BabyPlanNoticeListActivity_ checklist = AppHost.open(BabyPlanNoticeListActivity_.class);
        ListView items = (ListView) checklist.findViewById(R.id.listView);
        ShadowLooper.idleMainLooper();
        assertEquals(3, items.getAdapter().getCount());
        items.getChildAt(0).findViewById(R.id.babyplan_check).performClick();
        // The test expects the middle stage's records to be stored under type 1 for the seed user.
        // Ticking the box in row 0 must mark record 0 checked.
        assertTrue(LocalDataManager.getBabyPlanRecordsByType("13800000002", 1).get(0).isChecked());

        clickRow(items, 1);
        BabyPlanNoticeDetailActivity_ detail = AppHost.open(BabyPlanNoticeDetailActivity_.class);
        assertEquals("大排畸B超", ((TextView) detail.findViewById(R.id.titleView)).getText());
        ((CheckBox) detail.findViewById(R.id.checkBox)).performClick();
        // The checkbox in the detail screen writes to the same record as list row 1, index 1 of
        // the type-1 records.
        assertTrue(LocalDataManager.getBabyPlanRecordsByType("13800000002", 1).get(1).isChecked());
    }

    @Test
    public void reminderIsSetScheduledShownWhenFiredAndScheduledAgain() {
        // The first stage's body opens the reminder list.
        plan.findViewById(R.id.firstItem).findViewById(R.id.bm__itemBody).performClick();
        BabyPlanNotificationActivity_ reminders = AppHost.open(BabyPlanNotificationActivity_.class);
        ListView list = (ListView) reminders.findViewById(R.id.notificationListView);
        // Reminders load in the background, so the test waits for at least one row before
        // clicking.
        AppHost.waitFor(() -> list.getAdapter().getCount() > 0);
        clickRow(list, 0);
        NotificationSetupActivity_ setup = AppHost.open(NotificationSetupActivity_.class);
        assertEquals("补充叶酸", ((TextView) setup.findViewById(R.id.noti_name_view)).getText());

        click(setup, R.id.repeat_row);
        // The repeat screen is launched from the intent the setup screen started, and its result
        // is fed back with receiveResult. Together these steps stand in for the
        // startActivityForResult round trip.
        Intent toRepeat = AppHost.next(RepeatSetupAcitivity_.class);
        RepeatSetupAcitivity_ repeat = Robolectric.buildActivity(RepeatSetupAcitivity_.class, toRepeat).setup().get();
        // Row 2 is the weekly choice, matching cycle type 2 (seven days) in the interval test
        // below and the 7 * DAY assertion.
        clickRow((ListView) repeat.findViewById(R.id.listView), 2);
        shadowOf(setup).receiveResult(toRepeat, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        click(setup, R.id.time_row);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(23, 59);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the time-set callback before the save button reads the chosen time.
        ShadowLooper.idleMainLooper();
        click(setup, R.id.bm__top_right_btn);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(7 * DAY, alarm.interval);
        // fireAlarm delivers the alarm's pending intent. Idling lets the receiver post the
        // notification before the test reads it.
        alarms().fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) setup.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The saved intent of the notification's contentIntent is what a tap would open, so the
        // detail screen is built from it.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        NotificationActivity_ detail = Robolectric.buildActivity(NotificationActivity_.class, open).setup().get();
        assertEquals("补充叶酸", ((TextView) detail.findViewById(R.id.noti_detail_name_view)).getText());

        // Advances the main looper two seconds so delayed rescheduling runs. Exactly one alarm
        // must then remain, still weekly, so the fired alarm is replaced rather than duplicated.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(7 * DAY, alarms().peekNextScheduledAlarm().interval);
    }

    @Test
    public void intervalIsOneCycleForEachRepeatAndNoneForOnce() {
        // Gives the helper its context first. The static scheduleAlarm calls below rely on this
        // instance existing.
        NotificationHelper.getInstance(plan);
        // Cycle types 0 to 4 map to {0, 1, 7, 14} days and, for type 4, one month. Type 0 adds
        // nothing, so the expected interval is 0. Type 2 expects 604,800,000 ms. Type 4 expects
        // one calendar month from the trigger time, for example 2,592,000,000 ms when that month
        // has 30 days.
        for (int cycle = 0; cycle <= 4; cycle++) {
            BabyPlanNotification reminder = new BabyPlanNotification();
            reminder.setId("r" + cycle);
            reminder.setName("提醒");
            reminder.setTime("23:59");
            reminder.setCircleType(cycle);
            NotificationHelper.scheduleAlarm(reminder);
            // getNextScheduledAlarm removes the alarm it returns. Each pass therefore leaves the
            // queue empty and reads only the reminder just scheduled.
            ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(alarm.triggerAtTime);
            next.add(cycle == 4 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, new int[] { 0, 1, 7, 14, 1 }[cycle]);
            assertEquals("cycle " + cycle, next.getTimeInMillis() - alarm.triggerAtTime, alarm.interval);
        }
    }
}
