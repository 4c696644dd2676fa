/*
 * Drives the contacts tab through Robolectric as a signed-in user, following each tap to the
 * intent or screen it opens and checking the toasts, dialogs, notifications and server
 * subscription records that result. Before each test a new event bus is installed and AppHost
 * started, then the login screen is filled in and submitted, and a fresh tab screen is built. The
 * row, answer and notice helpers imitate a list tap, a dialog button press and an incoming IM
 * text, and each idles the main looper so the app's posted work has run before the assertions.
 * After each test the communication service is released, so the next login connects anew.
 */
package com.bm.ui.chat;

import static com.bm.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.service.CommunicationService;
import com.app.service.MessageService_;
import com.app.service.NotificationService;
import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.adapter.ObjectTypes;
import com.bm.data.entity.ContactInfo;
import com.bm.net.RemoteDataManager;
import com.bm.ui.PullRefreshListActivity;
import com.bm.ui.account.BindCardActivity_;
import com.bm.ui.communication.AddContactActivity_;
import com.bm.ui.communication.CogActivity_;
import com.bm.ui.communication.CogDetailActivity_;
import com.bm.ui.communication.CogNewsDetailActivity_;
import com.bm.ui.communication.CustomServiceActivity_;
import com.bm.ui.communication.FreeDiagnosisActivity_;
import com.bm.ui.communication.RecommendDoctorActivity_;
import com.bm.ui.communication.SearchDoctorActivity_;
import com.bm.ui.communication.SearchMamiActivity_;
import com.bm.ui.communication.SearchMamiResultActivity_;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.main.MainActivity;
import com.bm.ui.main.TabTwoActivity_;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The contacts tab's jobs, from the tab as a signed-in user reaches them, against the server stand-in. */
@RunWith(AppTestRunner.class)
public class ContactsTabTest {

    /** 丽丽 (13800000002)'s VoIP account in the server stand-in's seed data. */
    private static final String MAMI_VOIP = "80000000100002";

    /**
     * Built freshly after each login; tests click its entries and then pick up the screens those
     * clicks start with AppHost.open or AppHost.next.
     */
    private TabTwoActivity_ tab;

    @Before
    public void logIn() throws Exception {
        // Screens of earlier test classes stay subscribed to the default bus: this test's app gets a bus of its own.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(RuntimeEnvironment.getApplication());
        // Started before the login below, which types into and submits the login screen.
        AppHost.start();
        tab = logIn("13800000001");
    }

    @After
    public void logOut() {
        // Ends this test's connection, so the next test's login waits on a new connect through
        // CommunicationService.isConnected.
        CommunicationService.release();
    }

    /**
     * Every account is logged in with the same password; the method returns only after
     * MainActivity has been started and the communication service reports itself connected.
     */
    private static TabTwoActivity_ logIn(String phone) {
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        AppHost.type(login, R.id.usertel_edit, phone);
        AppHost.type(login, R.id.userpwd_edit, "123456");
        click(login, R.id.login_btn);
        AppHost.next(MainActivity.class);
        AppHost.waitFor(CommunicationService::isConnected);
        // Earlier tests' services still listen, and each hands on the login once more.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Set up only after the queued intents are cleared, so the intents this tab starts are the
        // first ones AppHost.next sees.
        return Robolectric.setupActivity(TabTwoActivity_.class);
    }

    /** Waits until the list screen shows rows, then taps (or long-presses) row i as a finger would. */
    private static <T extends PullRefreshListActivity<?>> T row(T screen, int i, boolean longPress) {
        ListView list = screen.pullListView.getRefreshableView();
        // The adapter's count includes header and footer rows, so row i exists only once the count
        // exceeds i plus both; with one header and one footer, row 0 needs a count of at least 3.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i + list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Adapter positions start at the headers, so with one header row 0 is tapped at position
        // 1.
        int at = i + list.getHeaderViewsCount();
        if (longPress) {
            // The long-press listener is called directly with a null view and id 0, so only the
            // position reaches it.
            list.getOnItemLongClickListener().onItemLongClick(list, null, at, 0);
        } else {
            list.performItemClick(null, at, 0);
        }
        return screen;
    }

    /**
     * Presses the given button of the latest AlertDialog, then idles the main looper so the work
     * the click posts runs before the caller goes on.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Adding the first recommended doctor gives the "already added" toast, and the doctor then
     * shows in the tab's doctor list. The test then checks that the doctor's detail now offers
     * chat in place of adding, and that a long-press delete empties the list, which stays empty
     * after a pull-to-refresh.
     */
    @Test
    public void addDoctorThenChatAndDeleteFromMyDoctors() {
        click(tab, R.id.search_entry);
        // Robolectric's TabHost keeps tab indicators out of the TabWidget that the finder focuses, so its tabs open on their own.
        AppHost.next(SearchDoctorActivity_.class);
        RecommendDoctorActivity_ recommended = Robolectric.setupActivity(RecommendDoctorActivity_.class);
        row(recommended, 0, false);
        DoctorDetailActivity_ detail = AppHost.open(DoctorDetailActivity_.class);
        click(detail, R.id.add_friend_button);
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detail.getString(R.string.added_friend_already), ShadowToast.getTextOfLatestToast());

        click(tab, R.id.doctor_list_entry);
        DoctorListActivity doctors = AppHost.open(DoctorListActivity.class);
        AppHost.waitFor(() -> doctors.doctorAdapter.getCount() > 0);
        // The click goes to the name view inside a row built from the adapter rather than to the
        // row, since that view starts the chat.
        doctors.doctorAdapter.getView(0, null, doctors.pullListView.getRefreshableView()).findViewById(R.id.txt_name2).performClick();
        ContactInfo doctor = (ContactInfo) AppHost.next(TalkActivity_.class).getSerializableExtra("contact");
        assertEquals("doctor", doctor.getGroup());
        row(recommended, 0, false);
        DoctorDetailActivity_ mine = AppHost.open(DoctorDetailActivity_.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.chat_button).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.add_friend_button).getVisibility());
        row(doctors, 0, true);
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> doctors.items.isEmpty());
        // The refresh is started by hand and the test waits for the refreshing flag to clear, so
        // the emptiness checked next comes from the reloaded list.
        doctors.onPullDownToRefresh(doctors.pullListView);
        AppHost.waitFor(() -> !doctors.refreshing);
        assertTrue(doctors.items.isEmpty());
    }

    /** A friendship notice as the IM server pushes it: a JSON text from the other mami. */
    private static void notice(String type) {
        // The message comes in from the other account's VoIP number; type is one of "from",
        // "remove" or "both" in the tests below.
        CommunicationService.device.receiveMessage(MAMI_VOIP, "{\"type\":\"" + type
                + "\",\"from\":\"13800000002@openfire.chat.example\",\"to\":\"13800000001\",\"realname\":\"丽丽\"}", null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void friendRequestsThenFriendDetailChatAndDelete() {
        // Both services are created so that the notice is handled and turned into the status-bar
        // notification checked below.
        Robolectric.buildService(MessageService_.class).create();
        Robolectric.buildService(NotificationService.class).create();
        // The subscription is recorded on the server before the notice arrives, as it would be
        // when the other mami sends her request.
        RemoteDataManager.subscribe("13800000002", "13800000001");
        notice("from");
        Notification shown = shadowOf((NotificationManager) tab.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4610);
        assertEquals("丽丽  请求加我为好友", shown.tickerText);
        click(tab, R.id.new_friend_entry);
        NewFriendAcitivity requests = AppHost.open(NewFriendAcitivity.class);
        row(requests, 0, false);
        // Declining leaves the server reporting code 0 for this pair, where
        // findMamiByPhoneAndAddHer sees code 1 after a request is made.
        answer(DialogInterface.BUTTON_NEGATIVE);
        AppHost.waitFor(() -> requests.items.isEmpty());
        assertEquals(0, new ObjectTypes().parseUniResult(RemoteDataManager.listSubscribed("13800000001", "13800000002")).getCode());

        // A second request is accepted with the positive button, which also empties the request
        // list.
        RemoteDataManager.subscribe("13800000002", "13800000001");
        notice("from");
        row(requests, 0, false);
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> requests.items.isEmpty());
        // A "remove" notice puts its own row in the list; confirming it empties the list at once,
        // so no wait is needed.
        notice("remove");
        row(requests, 0, false);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(requests.items.isEmpty());
        requests.finish();
        // After subscribing to a doctor account, the "both" notice leads the app to store that
        // doctor among its local doctor contacts.
        RemoteDataManager.subscribe("13800000001", "13900000004");
        notice("both");
        AppHost.waitFor(() -> !LocalDataManager.getDoctorContacts().isEmpty());
        assertEquals("13900000004", LocalDataManager.getDoctorContacts().get(0).getUsername());

        click(tab, R.id.friend_list_entry);
        FriendListAcitivity friends = AppHost.open(FriendListAcitivity.class);
        row(friends, 0, false);
        FriendDetailActivity_ detail = AppHost.open(FriendDetailActivity_.class);
        // The detail fills in after a load, so the test waits for the chat button before checking
        // that the add button is hidden.
        AppHost.waitFor(() -> detail.chatButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.sendButton.getVisibility()); // a friend is not offered 加为好友
        click(detail, R.id.user_info_chat_button);
        assertEquals("13800000002", ((ContactInfo) AppHost.next(TalkActivity_.class).getSerializableExtra("contact")).getUsername());
        // The friend is deleted by a long press and a confirm, which empties the adapter and shows
        // the success toast.
        row(friends, 0, true);
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> friends.friendAdapter.getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findMamiByPhoneAndAddHer() {
        click(tab, R.id.bm__top_right_btn);
        AddContactActivity_ choice = AppHost.open(AddContactActivity_.class);
        click(choice, R.id.add_contact_action_mami);
        SearchMamiActivity_ search = AppHost.open(SearchMamiActivity_.class);
        // Each pair is an input and the toast it must give: a 10-digit number fails the length
        // check, and the user's own number is refused.
        String[][] rules = { { "1380000000", "输入的手机号必须为11位" }, { "13800000001", "不能添加自己为好友" } };
        for (String[] rule : rules) {
            AppHost.type(search, R.id.phoneInput, rule[0]);
            click(search, R.id.bm__top_right_btn);
            assertEquals(rule[1], ShadowToast.getTextOfLatestToast());
        }
        AppHost.type(search, R.id.phoneInput, "13800000002");
        click(search, R.id.bm__top_right_btn);
        SearchMamiResultActivity_ found = AppHost.open(SearchMamiResultActivity_.class);
        click(found, R.id.user_info_add_button);
        AppHost.waitFor(() -> "添加成功，等待好友验证".equals(ShadowToast.getTextOfLatestToast()));
        // Code 1 shows the server now holds the request between the two accounts, where the
        // friend-request test reads 0 after a decline.
        assertEquals(1, new ObjectTypes().parseUniResult(RemoteDataManager.listSubscribed("13800000002", "13800000001")).getCode());
    }

    @Test
    public void primaryDoctorOpensOnlyAfterACardIsBound() {
        // Without a bound card, tapping the badge asks first; the negative button is the one that
        // leads to the card-binding screen.
        click(tab, R.id.primary_doctor_badge);
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent bindCard = AppHost.next(BindCardActivity_.class);
        // The binding screen is built from the very intent the tab started, so the result below
        // can be matched to it.
        BindCardActivity_ bind = Robolectric.buildActivity(BindCardActivity_.class, bindCard).setup().get();
        AppHost.type(bind, R.id.cardNumberEdit, "20150000000002");
        click(bind, R.id.bm__top_right_btn);
        AppHost.waitFor(bind::isFinishing);
        // Robolectric does not carry a finished activity's result back to its caller, so RESULT_OK
        // is handed to the tab for the intent it started.
        shadowOf(tab).receiveResult(bindCard, Activity.RESULT_OK, null);
        AppHost.waitFor(() -> LocalDataManager.hasFirstDoctor("13800000001"));

        // With the first doctor stored, the same badge opens the primary-doctor list, and its
        // first row starts a chat with that doctor.
        click(tab, R.id.primary_doctor_badge);
        row(AppHost.open(PrimaryDoctorActivity_.class), 0, false);
        assertEquals("13900000002", ((ContactInfo) AppHost.next(TalkActivity_.class).getSerializableExtra("contact")).getUsername());
    }

    @Test
    public void localContactSearchAndPublicAccounts() {
        // The doctor is subscribed and the doctor contacts synced first, so the local keyword
        // search has a contact to find.
        RemoteDataManager.subscribe("13800000001", "13900000003");
        RemoteDataManager.getInstance(tab).syncDoctorContacts();
        click(tab, R.id.bm__top_right_btn);
        AddContactActivity_ choice = AppHost.open(AddContactActivity_.class);
        AppHost.type(choice, R.id.contact_keyword_input, "13900000003");
        click(choice, R.id.search_contact_button);
        ContactResultAcitivity found = AppHost.open(ContactResultAcitivity.class);
        AppHost.waitFor(() -> found.resultAdapter.getCount() > 0);
        ((ListView) found.findViewById(R.id.talk_message_listview)).performItemClick(null, 0, 0);
        assertEquals("13900000003", ((ContactInfo) AppHost.next(TalkActivity_.class).getSerializableExtra("contact")).getUsername());

        click(tab, R.id.public_list_entry);
        row(AppHost.open(PlatformAcitivity.class), 0, false);
        // A public account opens its own chat screen, and the contact handed to it carries the
        // account's VoIP number.
        assertEquals("80000000009001", ((ContactInfo) AppHost.next(PlatformTalkActivity_.class).getSerializableExtra("contact")).getVoipAccount());
    }

    @Test
    public void freeClinicNewsAndCustomerService() {
        // The free-clinic entry's first row opens a chat whose contact type is "freediagnosis".
        click(tab, R.id.doctor_badge);
        row(AppHost.open(FreeDiagnosisActivity_.class), 0, false);
        assertEquals("freediagnosis", ((ContactInfo) AppHost.next(TalkActivity_.class).getSerializableExtra("contact")).getType());

        click(tab, R.id.cog_entry);
        CogActivity_ news = AppHost.open(CogActivity_.class);
        row(news, 0, false);
        CogNewsDetailActivity_ article = AppHost.open(CogNewsDetailActivity_.class);
        // Only the prefix of the article's loaded URL is checked, so any article on that content
        // server passes.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("http://file.content-server.example/"));
        click(news, R.id.bm__top_right_btn);
        AppHost.open(CogDetailActivity_.class);

        click(tab, R.id.custom_service_entry);
        // The call button starts an ACTION_CALL intent with a tel: URI for the customer service
        // number.
        click(AppHost.open(CustomServiceActivity_.class), R.id.callButton);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void unreadMessagesShowOnTheTabsEntries() {
        // The message service is created so that the incoming text is stored and counted as unread
        // for its VoIP account.
        Robolectric.buildService(MessageService_.class).create();
        RemoteDataManager.subscribe("13800000001", "13900000004");
        RemoteDataManager.getInstance(tab).syncDoctorContacts();
        CommunicationService.device.receiveMessage("80000000000004", "您好", null);
        AppHost.waitFor(() -> LocalDataManager.countUnreadVoipMessages("80000000000004") > 0);
        // A new tab is set up after the unread message is stored, and the looper is idled so its
        // posted badge work runs; the unread badge then reads "1" and the pd badge stays hidden.
        TabTwoActivity_ shown = Robolectric.setupActivity(TabTwoActivity_.class);
        ShadowLooper.idleMainLooper();
        assertEquals("1", ((TextView) shown.findViewById(R.id.unread_badge)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.pd_badge).getVisibility());
    }
}
