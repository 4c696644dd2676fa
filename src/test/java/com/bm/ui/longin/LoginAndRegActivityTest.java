/*
 * Checks the login screen against the StubServer. A good login stores the session and connects the
 * call service, an unknown phone leads to registration, a wrong password is reported, and a short
 * phone number is refused. Each test gets a freshly set up LoginAndRegActivity_, and logIn types
 * both fields and taps login.
 */
package com.bm.ui.longin;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.DialogInterface;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginAndRegActivityTest {

    private LoginAndRegActivity_ login;

    @Before
    public void openLogin() {
        AppHost.start();
        login = Robolectric.setupActivity(LoginAndRegActivity_.class);
    }

    private void logIn(String phone, String password) {
        type(login, R.id.usertel_edit, phone);
        type(login, R.id.userpwd_edit, password);
        click(login, R.id.login_btn);
    }

    @Test
    public void logInSavesTheSessionAndOpensTheTabs() {
        logIn("13800000001", "123456");
        AppHost.next(MainActivity.class);
        // USERSHARE keeps the phone under two keys, USERPHONE and USER_TEL, plus a voip password,
        // all written by this one login.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("USERSHARE", Context.MODE_PRIVATE);
        assertEquals("13800000001", prefs.getString("USERPHONE", null));
        assertEquals("13800000001", prefs.getString("USER_TEL", null));
        assertNotNull(prefs.getString("voip_pwd", null));
        assertTrue(com.app.service.CommunicationService.isConnected());
    }

    @Test
    public void unknownPhoneOffersToRegister() {
        logIn("13800000099", "123456");
        // The dialog appears only after the server answers, so the test waits, then its positive
        // button must start RegFirstActivity_.
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.next(RegFirstActivity_.class);
    }

    @Test
    public void wrongPasswordSaysSo() {
        logIn("13800000001", "000000");
        AppHost.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneMustHaveElevenDigitsAndClearButtonEmptiesIt() {
        logIn("1380000", "123456");
        // Seven digits fail the length check, so the toast is asserted at once, with no wait.
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        // The clear button sits inside the phone input view and empties only that field; the
        // password keeps its text.
        login.phoneInput.findViewById(R.id.bm__deleteButton).performClick();
        assertEquals("", login.phoneInput.getText().toString());
        assertEquals("123456", login.passwordInput.getText().toString());
    }
}
