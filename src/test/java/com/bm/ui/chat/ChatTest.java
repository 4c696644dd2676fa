/*
 * Tests doctor and platform chats end to end after a real login. Setup waits for
 * CommunicationService to connect, creates MessageService_ and NotificationService, and calls
 * RemoteDataManager.subscribe for the logged-in account. The tests send text, media and voice
 * notes, resend a failed message, page older history, and receive messages through
 * CommunicationService.device into an open chat or a notification. They also use the chat
 * settings, share a screenshot, and handle a kick-off and a friendship notice. Each chat opened is
 * kept in chats and finished in logOut before the service is released. Rows are built fresh
 * through the adapter's getView, so visibility checks read a row bound from the current message.
 */
package com.bm.ui.chat;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.service.CommunicationService;
import com.app.service.MessageService_;
import com.app.service.NotificationService;
import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.TalkMessage;
import com.bm.data.entity.ui.MessageType;
import com.bm.net.RemoteDataManager;
import com.bm.rest.playback.PlaybackManager;
import com.bm.ui.communication.H24DetailActivity_;
import com.bm.ui.communication.TalkSetupActivity_;
import com.bm.ui.im.VideoCallOutActivity_;
import com.bm.ui.im.VoiceCallOutActivity_;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.main.MainActivity;
import com.bm.ui.main.TabTwoActivity_;
import com.bm.ui.setting.UserInfoAcvitity_;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(AppTestRunner.class)
public class ChatTest {

    /** 王丽华's VoIP account in the server stand-in's seed data. */
    private static final String DOCTOR = "80000000000001";

    /**
     * The logged-in user's VoIP account, read after login. It is the other party when seeding and
     * counting messages with DOCTOR.
     */
    private String me;
    /**
     * Every chat screen opened by a test, finished in logOut.
     */
    private final java.util.List<Activity> chats = new java.util.ArrayList<>();

    @Before
    public void logInAndAddDoctor() {
        AppHost.start();
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        type(login, R.id.usertel_edit, "13800000001");
        type(login, R.id.userpwd_edit, "123456");
        click(login, R.id.login_btn);
        AppHost.next(MainActivity.class);
        // Messages are sent and received only after the connection is up, so setup waits for it
        // before creating the services.
        AppHost.waitFor(CommunicationService::isConnected);
        Robolectric.buildService(MessageService_.class).create();
        Robolectric.buildService(NotificationService.class).create();
        RemoteDataManager.subscribe("13800000001", "13900000001");
        me = BaseApplication.getUserInfo().getVoipAccount();
    }

    @After
    public void logOut() {
        for (Activity chat : chats) {
            chat.finish();
        }
        CommunicationService.release();
    }

    /** Contacts tab → my doctors → the doctor's row; extras are what the opener hands on. */
    private TalkActivity_ openDoctorChat(Intent extras) {
        DoctorListActivity doctors;
        // With no extras the list is reached through the contacts tab. With extras it is built
        // directly, so the extras (such as sendimage and attach) are handed on to the chat.
        if (extras == null) {
            click(Robolectric.setupActivity(TabTwoActivity_.class), R.id.doctor_list_entry);
            doctors = AppHost.open(DoctorListActivity.class);
        } else {
            doctors = Robolectric.buildActivity(DoctorListActivity.class, extras).setup().get();
        }
        ListView list = doctors.pullListView.getRefreshableView();
        AppHost.waitFor(() -> doctors.doctorAdapter.getCount() > 0);
        // Item positions count the list's header views, so the first doctor row is at the header
        // count.
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        TalkActivity_ chat = AppHost.open(TalkActivity_.class);
        chats.add(chat);
        // The chat is ready when messages have loaded or a refresh is under way.
        AppHost.waitFor(() -> chat.messageAdapter.getCount() > 0 || chat.refreshListView.isRefreshing());
        return chat;
    }

    private static TalkMessage last(ChatActivity chat) {
        // Expects at least one message. The last adapter item is the newest one shown.
        return (TalkMessage) chat.messageAdapter.getItem(chat.messageAdapter.getCount() - 1);
    }

    /** The row the list shows for a message. */
    private static View row(ChatActivity chat, TalkMessage message) {
        // A null convertView makes the adapter inflate and bind a new row for the message.
        int position = chat.messageAdapter.indexOfMessage(message.getId());
        return chat.messageAdapter.getView(position, null, chat.listView);
    }

    private static File file(String name, byte[] data) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Files.write(f.toPath(), data);
        return f;
    }

    private static File png() throws Exception {
        // An empty file is created first, and then a real 20×20 PNG is written over it.
        File f = file("photo.png", new byte[0]);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Opens the tools panel and presses one of its buttons; a picker result comes back with the file. */
    private static void pick(ChatActivity chat, int button, File picked) {
        // A null lookup means the tools panel is closed, and the toggle opens it.
        if (chat.findViewById(button) == null) {
            click(chat, R.id.chat_input_voice_toggle);
        }
        click(chat, button);
        // The call buttons pass null, because they start a call screen and not a picker.
        if (picked != null) {
            Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
            shadowOf(chat).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
    }

    @Test
    public void textIsStoredShownSendingThenSentAndCopied() {
        TalkActivity_ chat = openDoctorChat(null);
        type(chat, R.id.chat_input_input_box, "医生您好");
        click(chat, R.id.chat_input_send_button);
        TalkMessage sent = last(chat);
        assertEquals("医生您好", sent.getContent());
        assertEquals(DOCTOR, sent.getTo());
        // A send flag of 0 marks a sent message. The failed message in a later test uses 2.
        AppHost.waitFor(() -> LocalDataManager.getTalkMessage(sent.getId()).getSendFlag() == 0);
        assertEquals(0, LocalDataManager.getTalkMessage(sent.getId()).getSendFlag());
        assertEquals(View.GONE, row(chat, last(chat)).findViewById(R.id.talk_send_failed_layout).getVisibility());

        ListView list = chat.listView;
        // The long-press position includes the header views, like item clicks do.
        int position = list.getHeaderViewsCount() + chat.messageAdapter.indexOfMessage(sent.getId());
        chat.onItemLongClick(list, null, position, position);
        // shortcut1 in the long-press popup copies the message text to the clipboard.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shortcut1).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("医生您好", clipboard.getText().toString());
    }

    @Test
    public void pickedMediaIsSentAndOpensAndCallButtonsCall() throws Exception {
        TalkActivity_ chat = openDoctorChat(null);
        pick(chat, R.id.button_sel_photo, png());
        TalkMessage image = last(chat);
        assertEquals(MessageType.IMAGE, image.getType());
        pick(chat, R.id.button_sel_video, file("clip.mp4", new byte[] {1, 2, 3}));
        TalkMessage video = last(chat);
        assertEquals(MessageType.VIDEO, video.getType());
        pick(chat, R.id.button_sel_file, file("report.pdf", new byte[] {4}));
        assertEquals(MessageType.FILE, last(chat).getType());
        // The wait is on the video only. By then the photo and the file are already in the
        // adapter.
        AppHost.waitFor(() -> LocalDataManager.getTalkMessage(video.getId()).getSendFlag() == 0);

        row(chat, image).findViewById(R.id.talk_right_image).performClick();
        // Tapping an image opens the in-app viewer, with the message content in its data extra.
        assertEquals(image.getContent(), AppHost.next(ViewImageActivity_.class).getStringExtra("data"));
        row(chat, video).findViewById(R.id.talk_right_image).performClick();
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        // Tapping a video starts a chooser. The view intent it wraps carries the local file URI
        // and a video MIME type.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(video.getLocalPath())), view.getData());
        assertEquals("video/*", view.getType());

        pick(chat, R.id.chat_tools_call_v, null);
        // The voice-call screen reads its contact from the "CONTACT" extra, and the video-call
        // screen below reads it from "contact".
        assertEquals(DOCTOR, ((ContactInfo) AppHost.next(VoiceCallOutActivity_.class).getSerializableExtra("CONTACT")).getVoipAccount());
        pick(chat, R.id.chat_tools_call_video, null);
        assertEquals(DOCTOR, ((ContactInfo) AppHost.next(VideoCallOutActivity_.class).getSerializableExtra("contact")).getVoipAccount());
    }

    private static void touch(View v, int action, float y) {
        // By default the app's clock runs on 600 ms after each touch.
        touch(v, action, y, 600);
    }

    /** Dispatches the touch, lets the app's clock run on for idleMillis, then waits out the recorder's guard. */
    private static void touch(View v, int action, float y, int idleMillis) {
        // The event time is the current uptime, so time gaps between gestures, including the 320
        // ms sleep below, are visible to the recorder.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
        ShadowLooper.idleMainLooper(idleMillis, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(320); // the recorder drops a touch within 300 ms of the last
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void voiceNoteIsRecordedSentAndPlayedAndSlideUpCancels() {
        // External storage is given free blocks, so any StatFs query made by the app sees space
        // for the recording.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        TalkActivity_ chat = openDoctorChat(null);
        click(chat, R.id.chat_input_record_button);
        View mic = chat.findViewById(R.id.voiceMic);
        int before = chat.messageAdapter.getCount();
        // Sliding 200 px up before lifting cancels the recording, so no message is added.
        touch(mic, MotionEvent.ACTION_DOWN, 500);
        touch(mic, MotionEvent.ACTION_MOVE, 300);
        touch(mic, MotionEvent.ACTION_UP, 300);
        assertEquals(before, chat.messageAdapter.getCount());

        touch(mic, MotionEvent.ACTION_DOWN, 500);
        touch(mic, MotionEvent.ACTION_MOVE, 490);
        // the note goes out 500 ms after the finger lifts; a recording started before then, and
        // slid away, neither takes its place nor is sent
        touch(mic, MotionEvent.ACTION_UP, 500, 0);
        // This third gesture slides 200 px up and is cancelled. It must not replace or stop the
        // note from the second gesture.
        touch(mic, MotionEvent.ACTION_DOWN, 500);
        touch(mic, MotionEvent.ACTION_MOVE, 300);
        touch(mic, MotionEvent.ACTION_UP, 300);
        AppHost.waitFor(() -> chat.messageAdapter.getCount() > before);
        // Exactly one note is added: the note from the second gesture, whose audio file is on
        // disk.
        assertEquals(before + 1, chat.messageAdapter.getCount());
        TalkMessage note = last(chat);
        assertEquals(MessageType.AUDIO, note.getType());
        assertTrue(new File(note.getLocalPath()).exists());

        row(chat, note).findViewById(R.id.talk_right_image).performClick();
        // Playback has ended once the player stops and the playing icon is back to the default
        // voice drawable.
        AppHost.waitFor(() -> !PlaybackManager.isPlaying() && chat.playingImage.getDrawable() != null
                && shadowOf(chat.playingImage.getDrawable()).getCreatedFromResId() == R.drawable.icon_voice_default);
        assertEquals(R.drawable.icon_voice_default, shadowOf(chat.playingImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedMessageIsResentAndPullingLoadsOlderPagesWhole() {
        for (int i = 0; i < 25; i++) {
            TalkMessage old = new TalkMessage();
            // Ids include nanoTime, so seeded messages never clash with rows kept from an earlier
            // run.
            old.setId("old-" + System.nanoTime() + "-" + i);
            old.setFrom(i % 2 == 0 ? DOCTOR : me);
            old.setTo(i % 2 == 0 ? me : DOCTOR);
            old.setContent("旧消息" + i);
            old.setDate(String.format("2015-01-01 10:%02d:00", i));
            old.setType(MessageType.TEXT);
            old.setReaded("false");
            // Only message 23 is seeded as failed (flag 2). Messages alternate between from the
            // doctor and from me, one minute apart.
            old.setSendFlag(i == 23 ? 2 : 0);
            LocalDataManager.saveTalkMessage(old);
        }
        TalkActivity_ chat = openDoctorChat(null);
        AppHost.waitFor(() -> chat.messageAdapter.getCount() >= 20);
        int total = LocalDataManager.getTalkMessages(DOCTOR, me, 0).size();
        int shown = chat.messageAdapter.getCount();
        // A pull loads an older page. The set of ids then has to be as large as the adapter, so no
        // message is shown twice, and at least 40 messages (or all of them) must be shown.
        chat.onRefresh(chat.refreshListView);
        AppHost.waitFor(() -> chat.messageAdapter.getCount() > shown);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < chat.messageAdapter.getCount(); i++) {
            ids.add(((TalkMessage) chat.messageAdapter.getItem(i)).getId());
        }
        assertEquals(chat.messageAdapter.getCount(), ids.size());
        assertTrue(chat.messageAdapter.getCount() >= Math.min(40, total));

        TalkMessage failed = null;
        for (int i = 0; i < chat.messageAdapter.getCount(); i++) {
            TalkMessage m = (TalkMessage) chat.messageAdapter.getItem(i);
            // The loop keeps the last failed message, which is the seeded message 23.
            if (m.getSendFlag() == 2) {
                failed = m;
            }
        }
        View resend = row(chat, failed).findViewById(R.id.talk_resend_button);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        TalkMessage resent = failed;
        // The resent message stays in the list under its own id and is marked as sent.
        assertTrue(chat.messageAdapter.indexOfMessage(resent.getId()) >= 0);
        AppHost.waitFor(() -> LocalDataManager.getTalkMessage(resent.getId()).getSendFlag() == 0);
        assertEquals(0, LocalDataManager.getTalkMessage(resent.getId()).getSendFlag());
    }

    @Test
    public void deliveredMessagesShowInTheOpenChatOrNotifyAndOpenIt() throws Exception {
        TalkActivity_ chat = openDoctorChat(null);
        int before = chat.messageAdapter.getCount();
        CommunicationService.device.receiveMessage(DOCTOR, "请按时复查", null);
        AppHost.waitFor(() -> chat.messageAdapter.getCount() > before);
        assertEquals("请按时复查", last(chat).getContent());
        NotificationManager notifications = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message for the chat that is open shows in it, and posts no notification 4609.
        assertNull(shadowOf(notifications).getNotification(4609));

        chat.finish();
        // With the chat finished, an incoming image is stored, its file is saved locally, and it
        // is counted as unread.
        String image = CommunicationService.device.receiveMessage(DOCTOR, null, png().getPath());
        AppHost.waitFor(() -> LocalDataManager.getTalkMessage(image) != null
                && new File(LocalDataManager.getTalkMessage(image).getLocalPath()).exists());
        assertEquals(MessageType.IMAGE, LocalDataManager.getTalkMessage(image).getType());
        assertTrue(LocalDataManager.countMessages(DOCTOR, me) > 0);
        assertTrue(new File(LocalDataManager.getTalkMessage(image).getLocalPath()).exists());
        // the sound setting is off until the user turns it on
        assertEquals(0, shadowOf(notifications).getNotification(4609).defaults & Notification.DEFAULT_SOUND);
        Intent opened = shadowOf(shadowOf(notifications).getNotification(4609).contentIntent).getSavedIntent();
        // The notification opens MainActivity, which forwards to TalkActivity_ with the doctor as
        // contact.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        Intent talk = shadowOf(main).getNextStartedActivity();
        assertEquals(TalkActivity_.class.getName(), talk.getComponent().getClassName());
        assertEquals(DOCTOR, ((ContactInfo) talk.getSerializableExtra("contact")).getVoipAccount());
        chats.add(Robolectric.buildActivity(TalkActivity_.class, talk).setup().get());
        // Opening the chat marks its messages read, so the unread count drops to 0.
        AppHost.waitFor(() -> LocalDataManager.countMessages(DOCTOR, me) == 0);
        assertEquals(0, LocalDataManager.countMessages(DOCTOR, me));
    }

    @Test
    public void settingsShowTheDoctorAndClearAndAvatarsOpenProfiles() {
        TalkActivity_ chat = openDoctorChat(null);
        CommunicationService.device.receiveMessage(DOCTOR, "您好", null);
        AppHost.waitFor(() -> chat.messageAdapter.getCount() > 0 && DOCTOR.equals(last(chat).getFrom()));
        row(chat, last(chat)).findViewById(R.id.talk_left_avatar).performClick();
        // The doctor's avatar on an incoming row opens the doctor's profile in display-only mode.
        assertTrue(AppHost.next(DoctorDetailActivity_.class).getBooleanExtra("justshow", false));
        type(chat, R.id.chat_input_input_box, "好的");
        click(chat, R.id.chat_input_send_button);
        // My own message's avatar opens my user info screen.
        row(chat, last(chat)).findViewById(R.id.talk_right_avatar).performClick();
        AppHost.next(UserInfoAcvitity_.class);

        click(chat, R.id.bm__top_right_btn);
        TalkSetupActivity_ setup = AppHost.open(TalkSetupActivity_.class);
        // The doctor's name loads into the settings screen after it opens, so the test waits for
        // it.
        AppHost.waitFor(() -> "王丽华".equals(((TextView) setup.findViewById(R.id.doctor_detail_name)).getText().toString()));
        assertEquals("王丽华", ((TextView) setup.findViewById(R.id.doctor_detail_name)).getText().toString());
        click(setup, R.id.talk_setup_clear);
        // Confirming the clear empties both the open chat and the stored messages.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> chat.messageAdapter.getCount() == 0);
        assertEquals(0, chat.messageAdapter.getCount());
        assertEquals(0, LocalDataManager.getTalkMessages(DOCTOR, me, 0).size());
    }

    @Test
    public void platformChatSendsAScreenshotAndShowsItsIntro() throws Exception {
        // Public contacts are synced first, so the platform entry and its account exist.
        RemoteDataManager.getInstance(RuntimeEnvironment.getApplication()).syncPublicContacts();
        TabTwoActivity_ contacts = Robolectric.setupActivity(TabTwoActivity_.class);
        click(contacts, R.id.platform_entry);
        Intent platform = AppHost.next(PlatformTalkActivity_.class);
        // The platform chat's intent gets sendimage and attach, so building it sends the picture
        // at once.
        platform.putExtra("sendimage", true).putExtra("attach", png().getPath());
        PlatformTalkActivity_ chat = Robolectric.buildActivity(PlatformTalkActivity_.class, platform).setup().get();
        chats.add(chat);
        assertEquals(MessageType.IMAGE, last(chat).getType());
        click(chat, R.id.bm__top_right_btn);
        AppHost.open(H24DetailActivity_.class);
        // Incoming text from the first public contact shows in the platform chat. Its avatar opens
        // the platform profile in display-only mode.
        String account = LocalDataManager.getPublicContacts().get(0).getVoipAccount();
        CommunicationService.device.receiveMessage(account, "您好", null);
        AppHost.waitFor(() -> account.equals(last(chat).getFrom()));
        row(chat, last(chat)).findViewById(R.id.talk_left_avatar).performClick();
        assertTrue(AppHost.next(H24DetailActivity_.class).getBooleanExtra("h23_just_show", false));
    }

    @Test
    public void screenshotSharedWithADoctorIsSent() throws Exception {
        Intent share = new Intent().putExtra("sendimage", true).putExtra("attach", png().getPath());
        // The share extras pass through the doctor list to the chat, which sends the picture to
        // the doctor.
        TalkActivity_ chat = openDoctorChat(share);
        TalkMessage sent = last(chat);
        assertEquals(MessageType.IMAGE, sent.getType());
        assertEquals(DOCTOR, sent.getTo());
    }

    @Test
    public void kickedOffDeviceSendsTheUserToLogin() {
        // Being kicked off elsewhere sends the user to login. After release the service reports
        // that it is not connected.
        CommunicationService.device.kickOff();
        AppHost.next(LoginAndRegActivity_.class);
        CommunicationService.release();
        assertFalse(CommunicationService.isConnected());
    }

    @Test
    public void friendshipJsonIsANoticeNotAChatMessage() {
        // JSON of type "from" from another account is stored as a friendship notice with its
        // request text. The id returned for it finds no chat message.
        String text = CommunicationService.device.receiveMessage("80000000000099",
                "{\"type\":\"from\",\"from\":\"13800000002\",\"to\":\"13800000001\",\"realname\":\"丽丽\"}", null);
        AppHost.waitFor(() -> !LocalDataManager.getFriendshipMessages().isEmpty());
        assertNull(LocalDataManager.getTalkMessage(text));
        assertEquals("请求加我为好友", LocalDataManager.getFriendshipMessages().get(0).getMessage());
    }
}
