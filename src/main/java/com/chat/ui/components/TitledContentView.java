/*
 * Shows a title above a content text, both bound by annotation injection. The string setters
 * ignore null or empty input, so the previous text stays. The resource-id overloads swallow any
 * exception, such as an unknown id, and leave the text unchanged.
 */
package com.chat.ui.components;

import com.bm.R;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EViewGroup(R.layout.components_ttcb_inner)
public class TitledContentView extends LinearLayout {
    public TitledContentView(Context context) {
	super(context);
    }

    public TitledContentView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    /**
     * Returns the content label's current text, which is the last non-empty value set.
     */
    public String getContent() {
	return contentView.getText().toString();
    }

    public void setContent(int resID) {
	try {
	    setContent(getResources().getString(resID));
	} catch (Exception e) {
	}
    }

    public void setContent(String content) {
	if (!TextUtils.isEmpty(content)) {
	    contentView.setText(content);
	}
    }

    public void setTitle(int resID) {
	try {
	    setTitle(getResources().getString(resID));
	} catch (Exception e) {
	}
    }

    public void setTitle(String title) {
    	if (!TextUtils.isEmpty(title)) {
    		titleView.setText(title);
    	}
    }

    /**
     * Only the content label takes the typeface; the title keeps its own.
     */
    public void setTypeface(Typeface tf) {
    	contentView.setTypeface(tf);
    }

    @SystemService
    protected LayoutInflater inflater;

    @ViewById(R.id.title)
    protected TextView titleView;
    @ViewById(R.id.web_view)
    protected TextView contentView;

}
