/*
 * Covers the SMS, phone-state and notification-hint paths. A built SMS broadcast must fill the
 * registration code field. PhoneTrackReceiver_ must report a ringing number only once that number
 * has been pushed as pending, and only once. HintChain must map file names to hint strings.
 */
package com.bm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.a.hints.HintChain;
import com.bm.data.entity.event.PhoneEvent;
import com.bm.ui.longin.RegFirstActivity_;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class ReceiversTest {

    /** A GSM SMS-DELIVER PDU from 10690000 with a UCS-2 body. */
    public static byte[] pdu(String body) {
        // The fixed header ends with a length byte taken from the UTF-16BE body, two bytes per
        // character, so a 20-character body gives 40. The (byte) cast keeps only the low eight
        // bits of the length.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        out.writeBytes(new byte[] { 0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
                0x52, 0x10, 0x61, 0x21, 0x43, 0x00, 0x23, (byte) text.length });
        out.writeBytes(text);
        return out.toByteArray();
    }

    @Test
    public void smsCodeFillsTheCodeField() {
        RegFirstActivity_ first = Robolectric.setupActivity(RegFirstActivity_.class);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] { pdu("【孕期助手】您的验证码是482913") });
        first.sendBroadcast(sms);
        ShadowLooper.idleMainLooper();
        assertEquals("482913", ((com.chat.ui.components.EditTextPlus) first.findViewById(R.id.first_step_verify_field)).getText().toString());
    }

    /**
     * Static, so the event set by onEvent can be read by the test. EventBus finds onEvent by its
     * name and its PhoneEvent parameter.
     */
    public static PhoneEvent received;

    public void onEvent(PhoneEvent event) {
        received = event;
    }

    @Test
    public void ringingIsReportedOncePerPendingCall() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        shadowOf((TelephonyManager) app.getSystemService("phone")).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Intent ringing = new Intent("android.intent.action.PHONE_STATE").putExtra("incoming_number", "01012345678");
        received = null;
        new PhoneTrackReceiver_().onReceive(app, ringing);
        // With no pending number, a ringing state posts nothing.
        assertNull(received);
        PhoneStateReceiver.pushPendingNumber("01012345678");
        new PhoneTrackReceiver_().onReceive(app, ringing);
        // After pushPendingNumber, the same ringing broadcast posts that number.
        assertEquals("01012345678", received.getPhone());
        received = null;
        new PhoneTrackReceiver_().onReceive(app, ringing);
        // A third call posts nothing again, so the first report used up the pending number.
        assertNull(received);
        // Unregistering takes this test object off the bus. AppHost.resetAppStatics also replaces
        // the default bus before each test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void notificationHintsNameImagesAndAudio() {
        Application app = RuntimeEnvironment.getApplication();
        HintChain hints = HintChain.getInstance(app);
        assertEquals(app.getString(R.string.hint_image_message), hints.getMessage("photo.jpg"));
        assertEquals(app.getString(R.string.hint_audio_message), hints.getMessage("voice.amr"));
        // Text without an image or audio file name, such as the .jpg and .amr names above, comes
        // back unchanged.
        assertEquals("你好", hints.getMessage("你好"));
    }
}
