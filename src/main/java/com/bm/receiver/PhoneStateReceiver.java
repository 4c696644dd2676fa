/*
 * Watches phone-state broadcasts and reads the current call state from TelephonyManager. A ringing
 * call posts a PhoneEvent with the incoming number on the default EventBus, but only while a
 * pushed pending entry is waiting. Going off-hook passes the number to onCallOffhook, which is
 * empty here; the generated subclass runs it in the background.
 */
package com.bm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.bm.data.entity.event.PhoneEvent;

import de.greenrobot.event.EventBus;

import java.util.Stack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.SystemService;

/**
 * 电话状态接收者
 */
@EReceiver
public class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Static, so entries pushed from anywhere in the app are seen by every receiver instance, and
     * each ringing broadcast consumes one of them.
     */
    private static Stack<String> pendingNumbers = new Stack<String>();
    public static void pushPendingNumber(String codeUid) {
        synchronized(pendingNumbers){
            pendingNumbers.push(codeUid);
        }
    }

    public PhoneStateReceiver() {
    }

    @Background
    protected void onCallOffhook(String incomingNumber) {
    }

    /**
     * Injected by AndroidAnnotations; the subclass shown here assigns it at the start of each
     * onReceive.
     */
    @SystemService
    protected TelephonyManager telephony;

    @Override
    public void onReceive(Context context, Intent intent) {
        if("android.intent.action.PHONE_STATE".equals(intent.getAction())){
            String phoneNumber = intent.getStringExtra("incoming_number");
            switch (telephony.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // RINGING is posted only while at least one number is pending, and pops it.
                    if(pendingNumbers.size() > 0) {
                        pendingNumbers.pop();
                        PhoneEvent event = new PhoneEvent();
                        event.setPhone(phoneNumber);
                        event.setState(TelephonyManager.CALL_STATE_RINGING);
                        EventBus.getDefault().post(event);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    onCallOffhook(phoneNumber);
                    break;
            }
        }
    }
}
