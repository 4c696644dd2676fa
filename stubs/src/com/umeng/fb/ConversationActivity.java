/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.ConversationActivity (not served by any
 * registry): the feedback conversation screen, built in code. Like the SDK, it takes the app's
 * layout named "umeng_fb_activity_conversation" when the app has one (the app puts its header
 * there) and shows under it the messages sent so far, an input field and a send button. What is
 * sent is kept by FeedbackAgent.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

public class ConversationActivity extends Activity {

    private FeedbackAgent agent;
    private ArrayAdapter<String> messages;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agent = new FeedbackAgent(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int frame = getResources().getIdentifier("umeng_fb_activity_conversation", "layout", getPackageName());
        if (frame != 0) {
            getLayoutInflater().inflate(frame, root, true);
        }
        messages = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, agent.getMessages());
        ListView list = new ListView(this);
        list.setAdapter(messages);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInput();
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    private void sendInput() {
        String text = input.getText().toString().trim();
        if (text.length() > 0) {
            agent.send(text);
            messages.add(text);
            input.setText("");
        }
    }
}
