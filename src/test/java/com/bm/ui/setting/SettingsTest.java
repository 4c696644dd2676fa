/*
 * Tests the settings tab and the screens it leads to, with the seeded user set as the app user and
 * the stub server behind the app. Setup builds the settings screen from the intent of the main
 * container's "setting" tab, and most tests then click a row and open the started screen. The
 * tests cover row navigation, clearing messages, logout, and the toggles. They also cover the
 * about and feedback pages, normal and forced updates, profile and area editing, card binding and
 * password change. Server state is read back from the stub server to confirm what was saved.
 */
package com.bm.ui.setting;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.service.CommunicationService;
import com.app.service.NotificationService;
import com.app.service.UpdateService;
import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.adapter.UserTypes;
import com.bm.data.entity.FriendshipMessage;
import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.event.FriendshipNotifyEvent;
import com.bm.net.RemoteDataManager;
import com.bm.ui.account.AccountCenterActivity_;
import com.bm.ui.account.AccountInfoActivity_;
import com.bm.ui.account.BindCardActivity_;
import com.bm.ui.account.ChangePwdActivity_;
import com.bm.ui.account.MamiNoActivity_;
import com.bm.ui.main.MainActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    private static final String PHONE = "13800000001";
    private StubServer server;
    private BaseApplication app;
    private SetupActivity_ settings;

    /** Logs the seed user in as the app's user refresh does, then opens the settings tab. */
    @Before
    public void openSettingsTab() {
        server = AppHost.start();
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Sets the user directly from the server's user record, so no login screen is needed.
        app.setUserInfo(new UserTypes().parseObject(RemoteDataManager.getUserInfo(PHONE), true));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.getTabHost().setCurrentTabByTag("setting");
        android.content.Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        settings = Robolectric.buildActivity(SetupActivity_.class, tab).setup().get();
    }

    /**
     * Presses the positive button of the latest alert dialog. The wait condition is never true, so
     * the call only lets queued work run. This relies on waitFor returning rather than failing
     * when its condition stays false.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> false);
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Parallel to the screens array below: clicking rows[i] must start screens[i].
        int[] rows = { R.id.setting_info, R.id.setting_function, R.id.setting_notification,
                R.id.setting_about_all, R.id.setting_about };
        Class<?>[] screens = { AccountCenterActivity_.class, SetupFunctionActivity_.class,
                SetupNotificationActivity_.class, AboutAllActivity_.class, AboutActivity_.class };
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            AppHost.next(screens[i]);
        }
    }

    @Test
    public void clearRemovesTheUsersMessages() {
        // The message is addressed to the current user's VoIP account so that it counts among the
        // messages the clear removes.
        String voip = BaseApplication.getUserInfo().getVoipAccount();
        TalkMessage message = new TalkMessage();
        message.setFrom("13900000001");
        message.setTo(voip);
        message.setContent("你好");
        message.setType(com.bm.data.entity.ui.MessageType.TEXT);
        LocalDataManager.saveTalkMessage(message);
        click(settings, R.id.setting_clear);
        confirm();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, LocalDataManager.getTalkMessage(message.getId()));
    }

    @Test
    public void logoutReleasesTheSdkAndOpensLogin() {
        click(settings, R.id.setting_logout);
        confirm();
        AppHost.next(com.bm.ui.longin.LoginAndRegActivity_.class);
        // Logout must leave the communication service disconnected.
        assertFalse(CommunicationService.isConnected());
    }

    @Test
    public void togglesKeepTheirSetting() {
        click(settings, R.id.setting_function);
        SetupFunctionActivity_ function = AppHost.open(SetupFunctionActivity_.class);
        // A single click must leave the baby plan hidden, so the test expects the option to start
        // enabled.
        click(function, R.id.msgsettingstoggle);
        assertFalse(app.isShowBabyPlan());
        click(settings, R.id.setting_notification);
        SetupNotificationActivity_ sound = AppHost.open(SetupNotificationActivity_.class);
        // The service must exist before friendshipNoticeSounds posts its event, because the
        // notification it reads comes from handling that event.
        Robolectric.buildService(NotificationService.class).create();
        boolean before = app.isNotificationEnabled();
        // The notice sounds exactly when notifications are enabled, both before the checkbox click
        // and after it.
        assertEquals(before, friendshipNoticeSounds());
        click(sound, R.id.sgsetting_auth_checkbox);
        assertEquals(!before, app.isNotificationEnabled());
        assertEquals(!before, friendshipNoticeSounds());
        // After the click the status text shows "off" if notifications were enabled before, and
        // "on" otherwise.
        assertEquals(sound.getString(before ? R.string.settings_switch_off : R.string.settings_switch_on),
                ((TextView) sound.findViewById(R.id.statusText)).getText().toString());
    }

    /** A friend request as the IM side posts it; true when its notification sounds. */
    private boolean friendshipNoticeSounds() {
        FriendshipMessage request = new FriendshipMessage();
        request.setRealname("丽丽");
        request.setMessage("请求加我为好友");
        EventBus.getDefault().post(new FriendshipNotifyEvent(request));
        // Reads the notification under id 4610. If nothing was posted there, the next line throws.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4610);
        // True when the DEFAULT_SOUND bit is set in the notification's defaults.
        return (shown.defaults & Notification.DEFAULT_SOUND) != 0;
    }

    @Test
    public void aboutPagesShowTheirAssetsAndFeedbackKeepsWhatIsSent() {
        click(settings, R.id.setting_about_all);
        AboutAllActivity_ about = AppHost.open(AboutAllActivity_.class);
        click(about, R.id.item_intro);
        IntroductionActivity_ intro = AppHost.open(IntroductionActivity_.class);
        // Both pages load their text with loadDataWithBaseURL, so the last loaded data is checked
        // for the page title text.
        assertTrue(shadowOf(intro.webView).getLastLoadDataWithBaseURL().data.contains("功能介绍"));
        click(about, R.id.item_protocol);
        ProtocolActivity_ protocol = AppHost.open(ProtocolActivity_.class);
        assertTrue(shadowOf(protocol.webView).getLastLoadDataWithBaseURL().data.contains("服务协议"));
        click(protocol, R.id.bm__top_left_text);
        assertTrue(protocol.isFinishing());
        click(about, R.id.item_feedback);
        FeedbackActivity feedback = AppHost.open(FeedbackActivity.class);
        // The feedback input is found by searching the view tree for the first EditText rather
        // than by id.
        EditText input = firstEditText(feedback.getWindow().getDecorView());
        input.setText("希望增加孕期食谱");
        ((android.view.ViewGroup) input.getParent()).getChildAt(1).performClick();
        click(feedback, R.id.bm__top_left_text);
        assertTrue(feedback.isFinishing());
        // A fresh feedback screen must list the sent text first. Its list is the second child of
        // the header's parent.
        FeedbackActivity again = Robolectric.setupActivity(FeedbackActivity.class);
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) again.findViewById(R.id.header).getParent()).getChildAt(1);
        assertEquals("希望增加孕期食谱", list.getAdapter().getItem(0));
    }

    /**
     * Depth-first, pre-order search that returns the first EditText found. Returns null when the
     * tree has none.
     */
    private static EditText firstEditText(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void updateIsOfferedAndDownloaded() {
        click(settings, R.id.setting_about);
        AboutActivity_ about = AppHost.open(AboutActivity_.class);
        click(about, R.id.update);
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With no update published yet, the check reports that the version is current.
        assertEquals("已经是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Publishes version 2 with a 20,000-byte package. After the download the update button is
        // enabled again and the dialog is closed.
        server.publishUpdate(2, "2.0", "新版本", new byte[20000]);
        click(about, R.id.update);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.item_init_update_btn_upgrade) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_init_update_btn_upgrade).performClick();
        AppHost.waitFor(() -> about.updateButton.isEnabled());
        assertTrue(about.updateButton.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forcedUpdateBlocksEveryTouchThenOpensTheInstaller() {
        server.publishUpdate(2, "2.0", "新版本", new byte[100]);
        // Turns off cancelling before the check, so the offered update is forced.
        UpdateService.disableCancel();
        Robolectric.setupService(UpdateService.class).checkUpdate();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_init_update_btn_upgrade).performClick();
        AppHost.waitFor(() -> app.updateAvailable);
        // A touch on settings must be consumed, shown by the true return, while the forced update
        // is pending.
        assertTrue(settings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/app.apk"));
        // The installer is started from the application context. Android requires
        // FLAG_ACTIVITY_NEW_TASK when starting an activity from outside an activity.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void profileIsSavedToTheServer() {
        UserInfoAcvitity_ profile = Robolectric.setupActivity(UserInfoAcvitity_.class);
        click(profile, R.id.edit_profile_height_row);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_edit)).setText("165");
        confirm();
        click(profile, R.id.edit_profile_nickname_row);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_sendmessage)).setText("小红");
        confirm();
        click(profile, R.id.edit_profile_duedate_row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar due = java.util.Calendar.getInstance();
        // The due date is 100 days from today, and the server must store it in yyyy-MM-dd form.
        due.add(java.util.Calendar.DAY_OF_YEAR, 100);
        picker.updateDate(due.get(java.util.Calendar.YEAR), due.get(java.util.Calendar.MONTH), due.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date-set callback before the save reads the chosen date.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        click(profile, R.id.bm__top_right_btn);
        // Waits on the height as the sign that the save reached the server, then checks the other
        // two fields.
        AppHost.waitFor(() -> "165".equals(server.user(PHONE).get("height")));
        assertEquals("小红", server.user(PHONE).get("username"));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(due.getTime()), server.user(PHONE).get("childbirthday"));
    }

    @Test
    public void areaIsChosenAndSaved() {
        UserInfoAcvitity_ profile = Robolectric.setupActivity(UserInfoAcvitity_.class);
        click(profile, R.id.edit_profile_area_row);
        AreaChooseActivity_ area = AppHost.open(AreaChooseActivity_.class);
        // Gives the chooser 100 ms of main-looper time to fill its spinners before a province is
        // selected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Picking province index 1 must produce an area text containing a dash.
        area.provinceSpinner.setSelection(1);
        AppHost.waitFor(() -> area.areaText.getText().toString().contains("-"));
        String chosen = area.areaText.getText().toString();
        assertTrue(chosen.contains("-"));
        click(area, R.id.bm__top_right_btn);
        AppHost.waitFor(area::isFinishing);
        assertEquals(chosen, server.user(PHONE).get("area"));
        // The chosen area is both saved on the server and returned to the caller in the result
        // intent.
        assertEquals(chosen, shadowOf(area).getResultIntent().getStringExtra("area"));
        // reopened, the chooser restores that area: confirming it untouched keeps it
        click(profile, R.id.edit_profile_area_row);
        AreaChooseActivity_ again = AppHost.open(AreaChooseActivity_.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        click(again, R.id.bm__top_right_btn);
        AppHost.waitFor(again::isFinishing);
        assertEquals(chosen, server.user(PHONE).get("area"));
    }

    @Test
    public void accountCenterBindsACardAndChangesThePassword() {
        click(settings, R.id.setting_info);
        AccountCenterActivity_ center = AppHost.open(AccountCenterActivity_.class);
        // The seeded account starts with no card bound.
        assertEquals(center.getString(R.string.status_notBoundCard), ((TextView) center.findViewById(R.id.cardStatusText)).getText().toString());
        click(center, R.id.cardLayout);
        AccountInfoActivity_ info = AppHost.open(AccountInfoActivity_.class);
        assertEquals(PHONE, ((TextView) info.findViewById(R.id.text_user_phone)).getText().toString());
        click(center, R.id.aboutLayout);
        AppHost.open(MamiNoActivity_.class);

        click(center, R.id.bindCardLayout);
        BindCardActivity_ bind = AppHost.open(BindCardActivity_.class);
        type(bind.getWindow().getDecorView(), R.id.cardNumberEdit, "20150000009999");
        click(bind, R.id.bm__top_right_btn);
        // The stub server rejects the first card number with the exist-or-no-card error, and then
        // accepts the second.
        AppHost.waitFor(() -> bind.getString(R.string.err_existOrNoCard).equals(ShadowToast.getTextOfLatestToast()));
        type(bind.getWindow().getDecorView(), R.id.cardNumberEdit, "20150000000001");
        click(bind, R.id.bm__top_right_btn);
        AppHost.waitFor(bind::isFinishing);
        assertEquals("20150000000001", server.user(PHONE).get("CardNum"));

        click(center, R.id.changePwdLayout);
        ChangePwdActivity_ change = AppHost.open(ChangePwdActivity_.class);
        type(change.getWindow().getDecorView(), R.id.oldPassword, "000000");
        type(change.getWindow().getDecorView(), R.id.newPassword, "654321");
        type(change.getWindow().getDecorView(), R.id.confirmPassword, "654321");
        click(change, R.id.bm__top_right_btn);
        // A wrong old password is rejected first. Retyping the correct one then saves the new
        // password on the server.
        AppHost.waitFor(() -> change.getString(R.string.err_oldPasswordIncorrect).equals(ShadowToast.getTextOfLatestToast()));
        type(change.getWindow().getDecorView(), R.id.oldPassword, "123456");
        click(change, R.id.bm__top_right_btn);
        AppHost.waitFor(change::isFinishing);
        assertEquals("654321", server.user(PHONE).get("password"));
    }
}
