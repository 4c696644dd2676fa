/*
 * Turns incoming SMS broadcasts into SmsMessage objects and extracts a verification code from each
 * message body with Util.extractVerificationCode. Every non-empty code is handed to the listener
 * given at construction.
 */
package com.bm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.bm.callback.PhoneInputListener;
import com.bm.util.Logger;
import com.bm.util.Util;

public final class SmsCodeReceiver extends BroadcastReceiver {
    private PhoneInputListener listener;

    public SmsCodeReceiver(PhoneInputListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.logToLogcat("CodeReceiver监听到短信==========================");
        final String action = intent.getAction();
        if("android.provider.Telephony.SMS_RECEIVED".equals(action)){
            SmsMessage[] msgs = null;
            // The "pdus" extra holds one raw byte array per message part. Each array is cast, then
            // decoded on its own with createFromPdu.
            Object[] smsArrayFromPDUs = (Object[]) intent.getSerializableExtra("pdus");
            byte[][] pdus = new byte[smsArrayFromPDUs.length][];
            for (int i = 0; i < smsArrayFromPDUs.length; i++) {
                pdus[i] = (byte[]) smsArrayFromPDUs[i];
            }
            byte[][] smsBytesArrayFromPDUs = pdus;
            msgs = new SmsMessage[smsBytesArrayFromPDUs.length];
            for (int i = 0; i < msgs.length; i++) {
                msgs[i] = SmsMessage.createFromPdu(smsBytesArrayFromPDUs[i]);
            }

            // Each message is checked separately. If two parts both yield a code, setCodeText is
            // called twice, the last time with the second code.
            for(SmsMessage sms : msgs){
                String msgTxt = sms.getDisplayMessageBody();
                Logger.logVerbose("CodeReceiver", "收到短信", 3);

                String codeCaught = Util.extractVerificationCode(msgTxt);

                if(listener != null && !TextUtils.isEmpty(codeCaught)){
                    listener.setCodeText(codeCaught);
                }
            }
        }
    }

}
