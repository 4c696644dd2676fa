/*
 * Covers password reset. The user enters a phone, the code sent by SMS fills in on the second
 * screen, a new password is set, and a login with it must reach MainActivity. The SMS arrives as
 * an SMS_RECEIVED broadcast built with ReceiversTest.pdu from the code the StubServer recorded.
 * The second test points bm.sms.url at a path that does not answer. It checks that step one stays
 * put with a failure toast, and that asking again on step two after the countdown fails the same
 * way and leaves the button usable.
 */
package com.bm.ui.longin;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.receiver.ReceiversTest;
import com.bm.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class ResetPasswordTest {

    @Test
    public void resetsByCodeAndLogsInWithTheNewPassword() {
        StubServer server = AppHost.start();
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        click(login, R.id.forget_password);
        RetrieveFirstAcitivity_ first = AppHost.open(RetrieveFirstAcitivity_.class);
        type(first, R.id.phone_input_f, "13800000002");
        click(first, R.id.bm__top_right_btn);
        // The second screen is built through a controller from the intent step one started, so the
        // test can pause and resume it.
        ActivityController<RetrieveSecondAcitvity_> step = Robolectric.buildActivity(RetrieveSecondAcitvity_.class,
                AppHost.next(RetrieveSecondAcitvity_.class)).setup();
        // the user looks at the SMS app and comes back; then the code arrives and fills in
        RetrieveSecondAcitvity_ second = step.pause().resume().get();
        // The message carries the server's code for this phone; idling delivers the broadcast so
        // the code is in place before next.
        second.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus",
                new Object[] { ReceiversTest.pdu("【孕期助手】您的验证码是" + server.lastSmsCode("13800000002")) }));
        ShadowLooper.idleMainLooper();
        click(second, R.id.bm__top_right_btn);
        RetrieveThirdActivity_ third = AppHost.open(RetrieveThirdActivity_.class);
        type(third, R.id.password, "654321");
        click(third, R.id.bm__top_right_btn);
        login = AppHost.open(LoginAndRegActivity_.class);
        // Only the password is typed; the login must succeed with the phone already present on the
        // reopened login screen.
        type(login, R.id.userpwd_edit, "654321");
        click(login, R.id.login_btn);
        AppHost.next(MainActivity.class);
    }

    @Test
    public void anSmsServiceThatDoesNotAnswerIsToldAndTheCodeCanBeAskedAgain() {
        AppHost.start();
        // Set before step one is created and restored in finally, because other tests read the
        // same system property.
        System.setProperty("bm.sms.url", "http://crm.healthapp.example/default/none");
        try {
            RetrieveFirstAcitivity_ first = Robolectric.setupActivity(RetrieveFirstAcitivity_.class);
            type(first, R.id.phone_input_f, "13800000002");
            click(first, R.id.bm__top_right_btn);
            String failed = first.getString(R.string.send_verify_code_fail);
            AppHost.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            // No next screen was started, so the user stays on step one.
            assertNull(shadowOf(first).getNextStartedActivity());

            // Step two is built directly with phone and code extras, without going through step
            // one.
            RetrieveSecondAcitvity_ second = Robolectric.buildActivity(RetrieveSecondAcitvity_.class,
                    new Intent().putExtra("phone", "13800000002").putExtra("code", "123456")).setup().get();
            ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS); // the first code's countdown runs out
            click(second, R.id.next_step_s);
            // The wait ends at a second toast, the failed resend.
            AppHost.waitFor(() -> ShadowToast.shownToastCount() > 1);
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            assertTrue(second.findViewById(R.id.next_step_s).isEnabled());
        } finally {
            System.setProperty("bm.sms.url", "http://crm.healthapp.example/default/commumication");
        }
    }
}
