/*
 * Turns the notify-message broadcast into a chat notification through
 * NotificationService.showTalkNotification. It reads the contact and the message text from the
 * intent extras and checks the static NotificationService.mFlag. It then skips the contact whose
 * username prefix equals the static chattingWith value.
 */
package com.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bm.data.entity.ContactInfo;
import com.bm.util.Logger;

import org.apache.http.util.TextUtils;

final class NotificationReceiver extends BroadcastReceiver {
    NotificationReceiver(final NotificationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if ("com.lanbelor.bm.action.notifymessage".equals(intent.getAction())) {
            Logger.logVerbose("NotificationService", "接受到新提醒消息", 3);
            final Bundle bundle = intent.getExtras();
            // A notification is shown only while mFlag is -1.
            if (bundle != null && NotificationService.mFlag == -1) {
                final ContactInfo m = (ContactInfo) bundle.getSerializable("_notification_contact");
                final String message = bundle.getString("message");
                String phone = null;
                try {
                    // The part of the username before "@" is compared with chattingWith; for
                    // "abc@host" that part is "abc".
                    phone = m.getUsername().substring(0, m.getUsername().indexOf("@"));
                } catch (final Exception e) {
                    // a username without "@" leaves phone null
                }

                Logger.logToLogcat("phone:" + NotificationService.chattingWith);
                Logger.logToLogcat("entity.getPhone():" + phone);
                // A broadcast for the contact whose prefix equals chattingWith produces no
                // notification.
                if (phone != null && phone.equals(NotificationService.chattingWith)) {
                    return;
                }
                // A non-empty realname replaces the third argument with its part before "@", or
                // with the whole realname; an empty realname keeps the username prefix.
                String title = m.getRealname();
                if (!TextUtils.isEmpty(title)) {
                    if (title.contains("@")) {
                        phone = title.substring(0, title.indexOf("@"));
                    } else {
                        phone = title;
                    }
                }
                service.showTalkNotification(m, message, phone);
            }
        }
    }

    final NotificationService service;
}
