/*
 * Tests the share action on the weight screen, reached through the main tab host. The share
 * chooser offers three items, and sending to the first doctor passes a card-binding check, then a
 * VIP-level check, before the chat opens. Each call to shareDialog builds a new MainActivity and
 * weight activity, so every step reads the newest dialog through ShadowDialog or
 * ShadowAlertDialog. The last test runs CompositeCheck and VipCheck directly on a settings screen
 * to show that a chain stops at its first failing check.
 */
package com.bm.ui;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.SignedIn;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.UserInfo;
import com.bm.net.RemoteDataManager;
import com.bm.ui.account.BindCardActivity_;
import com.bm.ui.bluetooth.BluetoothWeightActivity_;
import com.bm.ui.chat.DoctorListActivity;
import com.bm.ui.chat.TalkActivity_;
import com.bm.ui.main.MainActivity;
import com.bm.ui.pay.VipTipAcitivity_;
import com.bm.ui.util.check.CompositeCheck;
import com.bm.ui.util.check.VipCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sharing a screenshot to the first doctor from the weight tab: card binding, then VIP, gate it. */
@RunWith(AppTestRunner.class)
public class ShareGatesTest {

    /**
     * The second test uses this same account to wait for the bound doctor, add coins and raise the
     * VIP level, so every gate is judged for one user.
     */
    private static final String PHONE = "13800000002";

    @Before
    public void signIn() {
        // Runs before each test, so each share starts from a freshly started host with PHONE
        // signed in.
        AppHost.start();
        SignedIn.as(PHONE);
    }

    /** Opens the weight tab as the tab host starts it, and picks "send to the first doctor". */
    private static AlertDialog shareToFirstDoctor() {
        // Item 0 is the first-doctor choice. A blocked share leaves its gate as the latest
        // AlertDialog. When the share passes, the caller ignores the returned dialog.
        shareDialog().clickOnItem(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static ShadowAlertDialog shareDialog() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.getTabHost().setCurrentTabByTag("weight");
        // The tab's content is an intent held in its tab spec, so the weight activity is built
        // from that intent, as the tab host would start it.
        Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        BluetoothWeightActivity_ weight = Robolectric.buildActivity(BluetoothWeightActivity_.class, tab).setup().get();
        // The toggle opens the share chooser. The cast expects the newest dialog to be an
        // AlertDialog.
        click(weight, R.id.toggle);
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyShareItemHasItsHandlerAndNoPlatformAccountStartsNoChat() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowAlertDialog share = shareDialog();
        // The three items are the first doctor (0), the platform (1) and the doctor list (2).
        assertEquals(3, share.getItems().length);
        share.clickOnItem(1);
        // The looper is idled so the toast posted by item 1 is shown before it is read. With no
        // platform account, nothing is started either.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.platform_contact_illegal), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The first chooser was used up by item 1, so a new one is opened for the doctor-list
        // item.
        shareDialog().clickOnItem(2);
        AppHost.next(DoctorListActivity.class);
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void shareAsksForACardThenForVipThenOpensTheChat() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AlertDialog gate = shareToFirstDoctor();
        // With no card bound, the first gate is the card-binding check.
        assertEquals(app.getString(R.string.check_title_bind), title(gate));
        // The negative button is the one that leads on to the card screen here.
        gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        BindCardActivity_ bind = AppHost.open(BindCardActivity_.class);
        type(bind, R.id.cardNumberEdit, "20150000000002");
        click(bind, R.id.bm__top_right_btn);
        // The next share can pass the card gate only after the first doctor is stored locally, so
        // the test waits for that.
        AppHost.waitFor(() -> LocalDataManager.hasFirstDoctor(PHONE));

        gate = shareToFirstDoctor();
        // The card gate now passes, and the share stops at the VIP-level check. Its negative
        // button opens the VIP tip screen.
        assertEquals(app.getString(R.string.check_title_vip_level), title(gate));
        gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.next(VipTipAcitivity_.class);

        SignedIn.withCoins(PHONE, 1000);
        RemoteDataManager.upgradeVipLevel(PHONE);
        // The account is signed in again after the coins and the upgrade, so the app holds the
        // upgraded level when the third share runs.
        SignedIn.as(PHONE);
        shareToFirstDoctor();
        Intent chat = AppHost.next(TalkActivity_.class);
        assertTrue(chat.getStringExtra("attach").contains("jh_tz_"));
        assertEquals("firstdoctor", ((com.bm.data.entity.ContactInfo) chat.getSerializableExtra("contact")).getType());
    }

    @Test
    public void checksStopAtTheFirstThatFailsAndVipNeedsALevelAboveNought() {
        // The checks need a host screen to show their dialog. A fresh UserInfo carries no VIP
        // level.
        BaseActivity screen = Robolectric.setupActivity(com.bm.ui.setting.SetupActivity_.class);
        UserInfo user = new UserInfo();
        // An empty chain has nothing to fail, so it passes.
        assertTrue(new CompositeCheck().verify());
        CompositeCheck chain = new CompositeCheck();
        chain.addCheck(new VipCheck(screen, user));
        // This check throws if it runs. A false result with no AssertionError therefore proves the
        // chain stopped at the failed VipCheck.
        chain.addCheck(() -> { throw new AssertionError("ran past a failed check"); });
        assertFalse(chain.verify());
        assertEquals(screen.getString(R.string.check_title_vip), title(ShadowAlertDialog.getLatestAlertDialog()));
        // A level of "1" is above nought, so the same check now passes.
        user.setVipLevel("1");
        assertTrue(new VipCheck(screen, user).verify());
    }
}
