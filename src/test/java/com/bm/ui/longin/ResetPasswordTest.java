package com.bm.ui.longin;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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
        RetrieveSecondAcitvity_ second = AppHost.open(RetrieveSecondAcitvity_.class);
        type(second, R.id.register_code_s, server.lastSmsCode("13800000002"));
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
