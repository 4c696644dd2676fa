/*
 * Stand-in for the update library rjfsdo.sharoncn.android.updateutil (not served by any
 * registry): its log helper. The level is an android.util.Log priority (3 = DEBUG).
 */
package rjfsdo.sharoncn.android.updateutil;

import android.util.Log;

public final class Debugger {

    private Debugger() {
    }

    public static void printLog(String tag, String message) {
        printLog(tag, message, Log.DEBUG);
    }

    public static void printLog(String tag, String message, int level) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), tag, String.valueOf(message));
    }
}
