/*
 * Builds a chat input bar: a text box, a send button, a record button, a voice toggle and a panel
 * that hosts extra views. The picker `audioRecorder` and the recorder `accountHelper` are created
 * in initViews, which also wires every listener. Every outgoing message leaves through
 * `messageListener.onMessage` with a `MessageType2` tag. The tag is text, image, video, file or
 * audio. setContainerVisibility keeps the panel and the toggles in step: a hidden panel means both
 * toggles are unchecked and the text box is visible. A shown panel means the text box is invisible
 * and the soft keyboard is hidden.
 */
package com.chat.ui.components;

import com.bm.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bm.callback.ChatActionListener;
import com.bm.callback.ClickListener;
import com.bm.callback.MessageListener;
import com.bm.callback.MessageType2;
import com.bm.callback.TransferListener;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.bramerel.ui.util.ImageMode;
import com.bramerel.ui.util.PhotoPicker;
import com.bramerel.ui.util.PickerStyle;
import com.bm.ui.util.recorder.VoiceRecordTouchListener;
import com.bm.ui.util.recorder.YtxVoiceRecorder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EViewGroup(R.layout.common_chat_inputbar)
public class ChatInputBar extends LinearLayout implements View.OnClickListener, ChatActionListener, TransferListener, ClickListener, ViewToggleListener {
	public ChatInputBar(Context context) {
		this(context, null);
	}

	public ChatInputBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Runs after the annotated views are injected. The context must be an Activity, because the
	 * picker is built with a cast. The null checks keep instances that already exist, so a second
	 * call only rewires the listeners.
	 */
	@AfterViews
	protected final void initViews() {
		if (audioRecorder == null) {
			audioRecorder = new PhotoPicker((Activity) context);
		}
		if (accountHelper == null) {
			accountHelper = YtxVoiceRecorder.getInstance(context);
		}
		audioRecorder.setImageMode(ImageMode.IMAGE_NORMAL);
		audioRecorder.setDialogMode(PickerStyle.INNERVIEW);
		audioRecorder.setOverlayHandler(this);
		audioRecorder.setResultListener(this);
		accountHelper.setViewListener(this);
		accountHelper.setListener(this);
		voiceToggle.setOnCheckedChangeListener(this);
		recordButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		inputText.addTextChangedListener(new InputTextWatcher(this));
	}

	/**
	 * Forwards activity results to the picker so it can finish a pick that it started.
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		audioRecorder.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onClick2(View view) {
		containerLayout.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 10, 0, 10);
		containerLayout.addView(view, params);
	}

	@Override
	public final void onToggle(View view, boolean checked) {
		switch (view.getId()) {
		case R.id.chat_input_voice_toggle:
			if (checked) {
				if (containerLayout.getVisibility() != View.VISIBLE) {
					setContainerVisibility(View.VISIBLE);
				}
				audioRecorder.show2();
			} else {
				setContainerVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	public final void onAudioRecorded(String file) {
		Logger.logToLogcat("录制完成----------------");
		if (messageListener != null) {
			messageListener.onMessage(file, MessageType2.file_audio);
		}
	}

	public final void clearInput() {
		inputText.setText("");
	}

	@Override
	public final void onSuccess(String localPath) {
		if (messageListener != null && !TextUtils.isEmpty(localPath)) {
			messageListener.onMessage(localPath, MessageType2.file_image);
		}
	}

	@Override
	public final void onFailure(String localPath) {
		Logger.logToLogcat("发送视频:" + localPath);
		if (messageListener != null && !TextUtils.isEmpty(localPath)) {
			messageListener.onMessage(localPath, MessageType2.file_video);
		}
	}

	@Override
	public final void onCancel(String localPath) {
		Logger.logToLogcat("发送文件:" + localPath);
		if (messageListener != null && !TextUtils.isEmpty(localPath)) {
			messageListener.onMessage(localPath, MessageType2.file);
		}
	}

	@Override
	public void onClick(View view) {
		String contentString;
		boolean sendable = false;
		switch (view.getId()) {
		case R.id.chat_input_record_button:
			if (recordButton.isChecked()) {
				if (containerLayout.getVisibility() != View.VISIBLE) {
					setContainerVisibility(View.VISIBLE);
				}
				accountHelper.initRootView();
			} else {
				setContainerVisibility(View.GONE);
			}
			break;
		case R.id.chat_input_send_button:
			contentString = inputText.getText().toString();
			if (TextUtils.isEmpty(contentString)) {
				Util.showToast(context, "请输入消息内容！");
			} else {
				sendable = true;
			}
			if (sendable && messageListener != null) {
				messageListener.onMessage(contentString, MessageType2.text);
			}
			break;
		}
	}

	/**
	 * Removing the children on hide means the next open starts with an empty panel. The isChecked
	 * guards call setChecked only when a toggle is actually checked.
	 */
	protected void setContainerVisibility(int visibility) {
		containerLayout.setVisibility(visibility);
		if (visibility != View.VISIBLE) {
			containerLayout.removeAllViews();
		}
		if (containerLayout.getVisibility() != View.VISIBLE) {
			if (voiceToggle.isChecked()) {
				voiceToggle.setChecked(false);
			}
			if (recordButton.isChecked()) {
				recordButton.setChecked(false);
			}
			inputText.setVisibility(VISIBLE);
		} else {
			inputText.setVisibility(INVISIBLE);
			// Hides the keyboard while the panel covers the input area.
			Util.hideSoftInput(inputMethodManager, getWindowToken());
		}
	}

	/**
	 * Passes the click listener on to the picker.
	 */
	public void setOnFunctionClickListener(OnClickListener onclick) {
		audioRecorder.setExtraClickListener(onclick);
	}

	public void setOnMessageListener(MessageListener messageListener) {
		this.messageListener = messageListener;
	}

	public void setOtherAccount(String otherAccount) {
		// The account is set only when the recorder really is a YtxVoiceRecorder; otherwise the
		// call does nothing.
		if (accountHelper instanceof YtxVoiceRecorder) {
			((YtxVoiceRecorder) accountHelper).setAccount(otherAccount);
		}
	}

	/**
	 * Kept for toasts and for the Activity cast in initViews.
	 */
	private Context context;
	@ViewById(R.id.chat_inputbar_container)
	protected RelativeLayout containerLayout;
	@ViewById(R.id.chat_input_voice_toggle)
	protected ResizeableCheckBox voiceToggle;
	@ViewById(R.id.chat_input_input_box)
	protected EditText inputText;
	@ViewById(R.id.chat_input_record_button)
	protected CheckableButton recordButton;
	@ViewById(R.id.chat_input_send_button)
	protected Button sendButton;
	@SystemService
	protected InputMethodManager inputMethodManager;
	private PhotoPicker audioRecorder;
	private VoiceRecordTouchListener accountHelper;
	private MessageListener messageListener;
}
