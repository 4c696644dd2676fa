/*
 * Exercises voice, video and phone-callback calls under Robolectric. Each test logs in through the
 * login screen and waits until CommunicationService reports a connection. It then keeps the Device
 * that service holds and syncs public contacts so that the service account can be looked up; the
 * @After release ends the service after each test. Outgoing calls are built with the contact a
 * chat passes, and incoming calls are raised on the Device and opened from the intent that
 * follows. The callback screen is built with an order's extras and checked against the
 * StubServer's recorded callbacks and its refusal text.
 */
package com.bm.ui.im;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.app.service.CommunicationService;
import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.net.RemoteDataManager;
import com.bm.receiver.PhoneTrackReceiver_;
import com.bm.ui.longin.LoginAndRegActivity_;
import com.bm.ui.main.MainActivity;
import com.hisun.phone.core.voice.Device;
import com.hisun.phone.core.voice.DeviceListener;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class CallsTest {

    /** The 7×24 service account that every user has as a public contact. */
    private static final String SERVICE_VOIP = "80000000009001";

    /**
     * server lets tests read recorded callbacks; device is the Device the service connected, which
     * tests also use to ring, fail or answer calls.
     */
    private StubServer server;
    private Device device;

    @Before
    public void logIn() {
        server = AppHost.start();
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        type(login, R.id.usertel_edit, "13800000001");
        type(login, R.id.userpwd_edit, "123456");
        click(login, R.id.login_btn);
        AppHost.next(MainActivity.class);
        // device is read only after isConnected holds, and syncPublicContacts must run before
        // callFromChat looks up SERVICE_VOIP in local data.
        AppHost.waitFor(CommunicationService::isConnected);
        device = CommunicationService.device;
        RemoteDataManager.getInstance(RuntimeEnvironment.getApplication()).syncPublicContacts();
    }

    @After
    public void logOut() {
        // Releasing the service here means each test's login starts from a released service.
        CommunicationService.release();
    }

    /** The screen the chat's call buttons open, with the extras ChatActivity puts. */
    private static <T extends Activity> T callFromChat(Class<T> screen, String key) {
        // The extra key differs by screen: the voice screen is given CONTACT and the video screen
        // contact.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(key, LocalDataManager.getContactByVoipAccount(SERVICE_VOIP));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs the work posted during creation, so the status text and the local preview
        // exist before the asserts.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void answer() {
        // Advancing the looper by Device.ANSWER_DELAY_MS runs what the Device scheduled for that
        // delay; after it the tests expect the answered state, such as a visible call timer.
        ShadowLooper.idleMainLooper(Device.ANSWER_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private CallInActivity_ ring(Device.CallType type) throws Exception {
        // incomingCall makes the Device announce the call; open builds the CallInActivity_ from
        // the intent this started, and idling lets it show the caller.
        device.incomingCall(SERVICE_VOIP, type);
        CallInActivity_ screen = AppHost.open(CallInActivity_.class);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void voiceCallOutIsAnsweredMutedAndHungUp() {
        VoiceCallOutActivity_ call = callFromChat(VoiceCallOutActivity_.class, "CONTACT");
        assertEquals("美妈客服", call.nameText.getText().toString());
        assertEquals("等待对方接听", call.statusText.getText().toString());
        answer();
        assertEquals(View.VISIBLE, call.callTimer.getVisibility());
        click(call, R.id.mute_micphonce_button);
        click(call, R.id.enable_speaker_button);
        // The toggles are checked on the Device, not on the buttons, so the assert proves the
        // clicks reached the call itself.
        assertTrue(device.getMuteStatus() && device.getLoudsSpeakerStatus());
        click(call, R.id.hangup_button);
        assertTrue(call.isFinishing());
    }

    @Test
    public void ringingVoiceCallCanBeHungUp() {
        VoiceCallOutActivity_ call = callFromChat(VoiceCallOutActivity_.class, "CONTACT");
        // Hang-up is already enabled while ringing, before answer() is called.
        assertTrue(call.hangupButton.isEnabled());
        click(call, R.id.hangup_button);
        assertTrue(call.isFinishing());
    }

    @Test
    public void failedVoiceCallSaysSo() {
        // callFailure is set before the screen is built, so the call fails at start; the screen
        // shows a toast with this prefix and finishes.
        device.callFailure = DeviceListener.Reason.DECLINED;
        VoiceCallOutActivity_ call = callFromChat(VoiceCallOutActivity_.class, "CONTACT");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发起通话失败:"));
        assertTrue(call.isFinishing());
    }

    @Test
    public void videoCallOutPreviewsSwitchesCameraAndHangsUp() {
        VideoCallOutActivity_ call = callFromChat(VideoCallOutActivity_.class, "contact");
        // The local container holds one view as soon as the call screen is set up, before any
        // answer.
        assertEquals(1, call.localViewContainer.getChildCount());
        click(call, R.id.communication_switch_camera);
        assertEquals("切换到前置摄像头", ShadowToast.getTextOfLatestToast());
        answer();
        assertEquals(View.VISIBLE, call.videoContainer.getVisibility());
        click(call, R.id.btn_video_hang_up);
        assertTrue(call.isFinishing());
    }

    @Test
    public void incomingVoiceCallNamesTheCallerAndIsAnswered() throws Exception {
        CallInActivity_ screen = ring(Device.CallType.VOICE);
        assertEquals("美妈客服", ((TextView) screen.findViewById(R.id.contact_name_text)).getText().toString());
        click(screen, R.id.pickup_button);
        // The in-call controls are looked up only after pickup, then used for mute and speaker.
        assertTrue(screen.findViewById(R.id.in_call_mute_button) != null);
        click(screen, R.id.in_call_mute_button);
        click(screen, R.id.in_call_speaker_button);
        assertTrue(device.getMuteStatus() && device.getLoudsSpeakerStatus());
        click(screen, R.id.hangup_button);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rejectedIncomingCallCloses() throws Exception {
        CallInActivity_ screen = ring(Device.CallType.VOICE);
        click(screen, R.id.reject_button);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void incomingVideoCallSwitchesCameraAndIsAccepted() throws Exception {
        CallInActivity_ screen = ring(Device.CallType.VIDEO);
        click(screen, R.id.communication_switch_camera);
        assertEquals("切换到前置摄像头", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.btn_accept_call);
        // Accepting hides the incoming panel and leaves hang-up enabled.
        assertEquals(View.GONE, screen.findViewById(R.id.communication_incoming_panel).getVisibility());
        assertTrue(screen.findViewById(R.id.btn_hang_up).isEnabled());
        click(screen, R.id.btn_hang_up);
        assertTrue(screen.isFinishing());
    }

    /** The extras the paid order's "call now" puts, as OrderDetailAcitivity does. */
    private static ImPhoneCallActivity_ callBack() {
        // Caller and target numbers differ so that the server's recorded callback can be checked
        // by its to field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImPhoneCallActivity_.class)
                .putExtra("extra_realname_caller", "王丽华")
                .putExtra("extra_phone_caller", "13800000001")
                .putExtra("extra_phone_target", "13900000001")
                .putExtra("extra_display_caller", "13800000001")
                .putExtra("extra_display_target", "13900000001")
                .putExtra("extra_userdata", "1");
        return Robolectric.buildActivity(ImPhoneCallActivity_.class, intent).setup().get();
    }

    @Test
    public void phoneConsultationCallsBackAndClosesWhenThePhoneRings() {
        ImPhoneCallActivity_ call = callBack();
        // The status text turns to this exact message once the callback request completes, so the
        // wait ends on it.
        AppHost.waitFor(() -> "呼叫发起完成, 请等待电话回复".equals(call.callerNumberText.getText().toString()));
        // callbacks() is read at index 0, the only callback this test makes, and its to field must
        // be the target number.
        assertEquals("13900000001", server.callbacks().get(0).get("to"));
        // The TelephonyManager shadow is set to ringing and the receiver gets a PHONE_STATE intent
        // directly, so it reads that state and finishes the callback screen.
        shadowOf((TelephonyManager) call.getSystemService("phone")).setCallState(TelephonyManager.CALL_STATE_RINGING);
        new PhoneTrackReceiver_().onReceive(call, new Intent("android.intent.action.PHONE_STATE"));
        assertTrue(call.isFinishing());
    }

    @Test
    public void refusedCallbackSaysWhy() {
        // An unknown sub-account makes the server refuse; its message replaces the status text and
        // the screen stays open.
        BaseApplication.getUserInfo().setSubAccountid("unknown");
        ImPhoneCallActivity_ call = callBack();
        AppHost.waitFor(() -> "子账户不存在".equals(call.callerNumberText.getText().toString()));
        assertEquals("子账户不存在", call.callerNumberText.getText().toString());
        assertFalse(call.isFinishing());
    }
}
