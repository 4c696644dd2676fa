/*
 * Justifies text by spacing between characters, set once in the constructor. The one-argument
 * constructor passes null attributes.
 */
package com.chat.ui.components;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的文本视图
 */
public class MTextView extends TextView {

	public MTextView(Context context) {
		this(context, null);
	}

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_CHARACTER);
	}
}
