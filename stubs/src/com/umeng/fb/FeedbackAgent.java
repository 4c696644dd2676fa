/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.FeedbackAgent (not served by any registry).
 * The conversation lives on the device: each message the user sends is kept, in order, in the
 * app's SharedPreferences, and ConversationActivity shows them. There is no feedback server, so
 * sync() has nothing to exchange.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAgent {

    private static final String PREFS = "umeng_fb_conversation";
    private static final String KEY_SENT = "sent";

    private final SharedPreferences prefs;

    public FeedbackAgent(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void sync() {
    }

    /** The messages sent so far, oldest first. */
    List<String> getMessages() {
        List<String> messages = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY_SENT, "[]"));
            for (int i = 0; i < array.length(); i++) {
                messages.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A value that no longer parses starts the conversation afresh.
        }
        return messages;
    }

    void send(String message) {
        JSONArray array = new JSONArray(getMessages());
        array.put(message);
        prefs.edit().putString(KEY_SENT, array.toString()).apply();
    }
}
