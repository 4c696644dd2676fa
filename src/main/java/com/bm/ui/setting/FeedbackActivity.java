/*
 * Builds on the library's ConversationActivity to show the feedback screen, with a DefaultHeader
 * set up as a title bar whose back control calls finish.
 */
package com.bm.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.bm.R;
import com.chat.ui.components.DefaultHeader;
import com.umeng.fb.ConversationActivity;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends ConversationActivity implements View.OnClickListener {
    /**
     * 页面头部
     */
    private DefaultHeader header;
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) 
        {
        case R.id.bm__top_left_text:
            finish();
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up only after super.onCreate has set the content view; if that layout has no
        // R.id.header, header is null and the next call throws.
        header = (DefaultHeader) findViewById(R.id.header);
        header.setHeaderTitle(R.string.feedback);
        header.setBackOnClickLinstener(this);
        header.hideRightButton();
        
    }

}
