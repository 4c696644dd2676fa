package com.bm.ui.longin;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;

import android.content.Intent;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.receiver.ReceiversTest;
import com.bm.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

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
        ActivityController<RetrieveSecondAcitvity_> step = Robolectric.buildActivity(RetrieveSecondAcitvity_.class,
                AppHost.next(RetrieveSecondAcitvity_.class)).setup();
        // the user looks at the SMS app and comes back; then the code arrives and fills in
        RetrieveSecondAcitvity_ second = step.pause().resume().get();
        second.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus",
                new Object[] { ReceiversTest.pdu("【孕期助手】您的验证码是" + server.lastSmsCode("13800000002")) }));
        ShadowLooper.idleMainLooper();
        click(second, R.id.bm__top_right_btn);
        RetrieveThirdActivity_ third = AppHost.open(RetrieveThirdActivity_.class);
        type(third, R.id.password, "654321");
        click(third, R.id.bm__top_right_btn);
        login = AppHost.open(LoginAndRegActivity_.class);
        type(login, R.id.userpwd_edit, "654321");
        click(login, R.id.login_btn);
        AppHost.next(MainActivity.class);
    }
}
