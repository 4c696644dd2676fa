/*
 * Second screen of the verification flow: the user types the code received by SMS, and it is
 * compared with the code passed in the starting intent. initViews reads the code and phone extras,
 * resets the countdown and posts the first tick one second later. An SMS receiver is registered in
 * onResume and removed in onPause and finish, and setCodeText, from PhoneInputListener, puts a
 * given string into the field. Both the back key and the header's left button open an exit dialog
 * instead of leaving directly.
 */
package com.bm.ui.longin;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bm.R;
import com.bm.callback.PhoneInputListener;
import com.bm.net.RemoteDataManager;
import com.bm.receiver.SmsCodeReceiver;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.EditTextPlus;
import com.bm.util.Logger;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.regist_atcitivity_second)
public class RetrieveSecondBaseActivity extends BaseActivity implements View.OnClickListener, PhoneInputListener
{
    RemoteDataManager dataHelper;
    /**
     * Expected code from the intent; if the extra is null, every non-empty entry fails the
     * comparison.
     */
    String code;
    String phone;
    @ViewById(R.id.register_code_s)
    protected EditTextPlus codeInput;
    private BroadcastReceiver smsReceiver;
    @ViewById(R.id.next_step_s)
    protected Button nextButton;
    @ViewById(R.id.register_timer)
    protected TextView countdownText;
    /**
     * Static, so one handler is shared by every instance of this activity.
     */
    static Handler handler = new Handler(); 
    int countdown;


    @AfterViews
    protected final void initViews()
    {
        header.setHeaderTitle(R.string.regist_atcitivity_first_title);
        header.setRightButtonText(R.string.next_step);
        header.setBackOnClickLinstener(this);
        header.setRightBtnOnClicklistener(this);
        nextButton.setOnClickListener(this);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        dataHelper = RemoteDataManager.getInstance(this);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        phone = intent.getStringExtra("phone");
        countdown = 0;
        // Starts disabled, and nothing in this class enables it again.
        nextButton.setEnabled(false);
        // The runnable gets this activity and runs one second later on the handler's thread.
        handler.postDelayed(new CountdownRunnable(this), 1000L);
    }

    private void unregisterSmsReceiver()
    {
        Logger.logToLogcat("\u53D6\u6D88\u9A8C\u8BC1\u7801\u5E7F\u64AD\u63A5\u6536\u5668", new String[0]);
        try
        {
            // The null check and the null assignment make a second call harmless, since both
            // onPause and finish call this.
            if (smsReceiver != null)
            {
                unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
            return;
        }
        catch (Exception exception)
        {
            // Failures from unregisterReceiver, such as for a receiver whose registration failed
            // in onResume, are printed and ignored.
            exception.printStackTrace();
        }
        return;
    }

    @Override
    public final void setCodeText(String s)
    {
        codeInput.setText(s);
    }

    private void showExitDialog()
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.common_exit_dialog_title);
        builder.setMessage(R.string.common_exit_dialog_msg);
        // Confirm finishes this activity through ExitDialogListener; cancel goes to
        // DismissDialogListener.
        builder.setPositiveButton(R.string.common_btn_ok, new ExitDialogListener(this));
        builder.setNegativeButton(R.string.common_btn_cancel, new DismissDialogListener(this));
        builder.show();
    }

    @Override
    public void finish()
    {
        unregisterSmsReceiver();
        super.finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
        case R.id.bm__top_left_text:
            showExitDialog();
            break;
        case R.id.bm__top_right_btn:
            // The entry is not trimmed and must equal the intent's code exactly: with code "4821",
            // an entry of "4821 " fails.
            String code1 = codeInput.getText().toString();
            boolean accepted = true;
            if (TextUtils.isEmpty(code1)) {
                accepted = false;
                Util.showToastByRes(this, R.string.input_verify_code);
            } else if (!code1.equals(code)) {
                accepted = false;
                Util.showToastByRes(this, R.string.verify_code_error);
            }
            if (accepted) {
                // Only a match opens the third step, carrying the phone forward; this activity is
                // not finished here.
                Util.showToastByRes(this, R.string.verify_suc);
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.setClass(this, RetrieveThirdActivity_.class);
                startActivity(intent);
            }
            break;
        case R.id.next_step_s:
            TaskRunner.execute(new RequestTask(this), new Void[0]);
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean flag;
        // 4 is KeyEvent.KEYCODE_BACK; returning true consumes the key, so the dialog takes the
        // place of the default close.
        if (i == 4)
        {
            showExitDialog();
            flag = true;
        } else
        {
            flag = super.onKeyDown(i, keyevent);
        }
        return flag;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onPause unregisters it, so it is registered again on every return to the screen
        smsReceiver = new SmsCodeReceiver(this);
        Logger.logToLogcat("\u6CE8\u518C\u9A8C\u8BC1\u7801\u5E7F\u64AD\u63A5\u6536\u5668", new String[0]);
        try
        {
            IntentFilter intentfilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            registerReceiver(smsReceiver, intentfilter);
        }
        catch (Exception exception)
        {
            // A failed registration is only printed and smsReceiver stays non-null, so the later
            // unregister lands in its catch.
            exception.printStackTrace();
        }
    }

    @Override
    protected void onPause()
    {
        // Removed before super.onPause, so the receiver does not stay registered while the screen
        // is paused.
        unregisterSmsReceiver();
        super.onPause();
    }
}
