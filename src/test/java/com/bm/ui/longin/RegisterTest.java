/*
 * Walks registration from the login screen's register button. Step one sends an SMS code and takes
 * a password, step two takes or skips a card number, and step three fills profile rows through
 * dialogs, then submits. The StubServer hands back the last code sent to a phone and the stored
 * user, so tests can type the real code and check what was saved. The helpers type into a dialog's
 * decor view, set a date in the date dialog and idle the main looper so each choice reaches the
 * screen before the next step.
 */
package com.bm.ui.longin;

import static com.bm.AppHost.click;
import static com.bm.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.R;
import com.bm.ui.main.MainActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class RegisterTest {

    private StubServer server;
    private RegFirstActivity_ first;

    @Before
    public void openRegistration() {
        server = AppHost.start();
        LoginAndRegActivity_ login = Robolectric.setupActivity(LoginAndRegActivity_.class);
        click(login, R.id.register_btn);
        first = AppHost.open(RegFirstActivity_.class);
    }

    private void sendCode(String phone) {
        type(first, R.id.first_step_phone, phone);
        click(first, R.id.first_step_send_code_btn);
        // Returns only once the server holds a code for this phone, so callers can read it.
        AppHost.waitFor(() -> server.lastSmsCode(phone) != null);
    }

    private void fillRow(RegThirdActivity_ third, int row, String text) {
        click(third, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The nickname dialog has an edit field with id edit; the height and weight dialogs both
        // use the weight id.
        type(dialog.getWindow().getDecorView(), row == R.id.nickname_row ? R.id.edit : R.id.weight, text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pickDueDate(RegThirdActivity_ third, int year, int month, int day) {
        click(third, R.id.due_time_row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in Calendar, so (2000, 0, 1) is 1 January 2000.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void fillProfile(RegThirdActivity_ third) {
        Calendar due = Calendar.getInstance();
        // A due date 100 days after today stays in the future on any run, unlike the fixed
        // year-2000 date that profileFieldsAreChecked expects to be refused.
        due.add(Calendar.DAY_OF_MONTH, 100);
        pickDueDate(third, due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        fillRow(third, R.id.height_row, "160");
        fillRow(third, R.id.weight_row, "50");
    }

    @Test
    public void registersInThreeStepsAndLogsIn() {
        sendCode("13800000123");
        type(first, R.id.first_step_verify_field, server.lastSmsCode("13800000123"));
        type(first, R.id.first_step_password_field, "123456");
        // The top-right button submits step one with the code and password.
        click(first, R.id.bm__top_right_btn);
        RegSecondActivity_ second = AppHost.open(RegSecondActivity_.class);
        // Skipping the card goes straight on to the profile step.
        click(second, R.id.second_step_skip_btn);
        RegThirdActivity_ third = AppHost.open(RegThirdActivity_.class);
        fillRow(third, R.id.nickname_row, "小红 Lily");
        fillProfile(third);
        click(third, R.id.submit);
        AppHost.next(MainActivity.class);
        // The server keeps the nickname as the username, with its space and mixed scripts intact.
        assertEquals("小红 Lily", server.user("13800000123").get("username"));
    }

    @Test
    public void registeredPhoneAndWrongCodeAreRefused() {
        type(first, R.id.first_step_phone, "13800000001");
        click(first, R.id.first_step_send_code_btn);
        // The wait ends at a second toast, and the already registered phone must have no code
        // recorded.
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(null, server.lastSmsCode("13800000001"));
        // an SMS service that does not answer: the failure is told and the button is usable again
        System.setProperty("bm.sms.url", "http://crm.healthapp.example/default/none");
        try {
            type(first, R.id.first_step_phone, "13800000125");
            click(first, R.id.first_step_send_code_btn);
            AppHost.waitFor(() -> first.getString(R.string.send_verify_code_fail).equals(ShadowToast.getTextOfLatestToast()));
            AppHost.waitFor(() -> first.findViewById(R.id.first_step_send_code_btn).isEnabled());
            assertEquals(first.getString(R.string.send_verify_code_fail), ShadowToast.getTextOfLatestToast());
            assertTrue(first.findViewById(R.id.first_step_send_code_btn).isEnabled());
        } finally {
            // Restored in finally so that sendCode below and later tests reach the working SMS
            // path again.
            System.setProperty("bm.sms.url", "http://crm.healthapp.example/default/commumication");
        }
        sendCode("13800000124");
        // Whichever of two codes differs from the sent one is typed, so the code is wrong on every
        // run: if the server sent 000000, 111111 is typed.
        type(first, R.id.first_step_verify_field, "000000".equals(server.lastSmsCode("13800000124")) ? "111111" : "000000");
        type(first, R.id.first_step_password_field, "123456");
        click(first, R.id.bm__top_right_btn);
        assertEquals(first.getString(R.string.code_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardMustBeFourteenDigitsKnownToTheServer() {
        RegSecondActivity_ second = Robolectric.setupActivity(RegSecondActivity_.class);
        type(second, R.id.second_step_car_card_field, "12345");
        click(second, R.id.second_step_proceed_btn);
        // Five digits fail the format check at once, and the message shows in an alert dialog.
        assertEquals(second.getString(R.string.error_card_invalid_format), shownMessage());
        type(second, R.id.second_step_car_card_field, "12345678901234");
        click(second, R.id.second_step_proceed_btn);
        // Fourteen digits pass the format check and go to the server; the second dialog holds its
        // answer, which for an unknown card is the same format message.
        AppHost.waitFor(() -> ShadowDialog.getShownDialogs().size() > 1);
        assertEquals(second.getString(R.string.error_card_invalid_format), shownMessage());
    }

    private static String shownMessage() {
        // Reads the message of the latest alert dialog through its shadow.
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void profileFieldsAreChecked() {
        RegThirdActivity_ third = Robolectric.setupActivity(RegThirdActivity_.class);
        click(third, R.id.submit);
        // An empty form fails first on the name.
        assertEquals("请正确输入姓名", ShadowToast.getTextOfLatestToast());
        fillRow(third, R.id.nickname_row, "小红");
        pickDueDate(third, 2000, 0, 1);
        click(third, R.id.submit);
        // A due date in 2000 lies in the past and is refused.
        assertEquals("无效的预产期", ShadowToast.getTextOfLatestToast());
        click(third, R.id.due_time_row);
        // Reopening the picker shows the date chosen before, not today.
        assertEquals(2000, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getYear());
        // a save the server refuses (no account here) leaves submit usable for another try
        fillProfile(third);
        click(third, R.id.submit);
        View submit = third.findViewById(R.id.submit);
        // Both the failure toast and a re-enabled submit are awaited, so a new try is possible.
        AppHost.waitFor(() -> "修改用户信息失败".equals(ShadowToast.getTextOfLatestToast()) && submit.isEnabled());
        assertTrue(submit.isEnabled());
    }
}
