/*
 * Carries a text change to the main thread. setTextOnUi in BluetoothHeartActivity_ posts it, and
 * run sets the text through the base setTextOnUi rather than the override, which would only post
 * again.
 */
package com.bm.ui.bluetooth;

import android.widget.TextView;

final class TextSetRunnable implements Runnable {
        final BluetoothHeartActivity_ activity;
        private final TextView tv;
        private final String content;

        TextSetRunnable(BluetoothHeartActivity_ activity, TextView tv, String 
                        content) {
                this.activity = activity;
                this.tv = tv;
                this.content = content;
        }

        public final void run() {
                activity.callSuperSetTextOnUi(tv, content);
        }
}
