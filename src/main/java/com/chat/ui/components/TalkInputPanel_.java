/*
 * Wires ChatInputBar to its layout with AndroidAnnotations: the constructors fetch the input
 * method manager, and onFinishInflate inflates common_chat_inputbar into this view and then
 * notifies onViewChanged, which binds the five view fields and only afterwards calls initViews.
 */
package com.chat.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkInputPanel_ extends ChatInputBar implements HasViews, OnViewChangedListener {

	private boolean inflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public TalkInputPanel_(Context context) {
		super(context);
		init__();
	}

	public TalkInputPanel_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init__();
	}

	private void init__() {
		// Registration goes to this instance's notifier, swapped in just for this call; the
		// previous global notifier is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		inputMethodManager = ((InputMethodManager) (getContext().getSystemService("input_method")));
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final void onFinishInflate() {
		// The flag makes inflation and binding happen once even if onFinishInflate is called
		// again.
		if (!inflated_) {
			inflated_ = true;
			inflate(getContext(), R.layout.common_chat_inputbar, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		sendButton = ((Button) hasViews.findViewById(R.id.chat_input_send_button));
		containerLayout = ((RelativeLayout) hasViews.findViewById(R.id.chat_inputbar_container));
		voiceToggle = ((ResizeableCheckBox) hasViews.findViewById(R.id.chat_input_voice_toggle));
		inputText = ((EditText) hasViews.findViewById(R.id.chat_input_input_box));
		recordButton = ((CheckableButton) hasViews.findViewById(R.id.chat_input_record_button));
		// initViews runs after every field is assigned, so it can use them.
		initViews();
	}
}
