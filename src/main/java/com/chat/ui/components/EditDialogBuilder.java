/*
 * Builds an AlertDialog whose body is one custom layout with a title, a hidden message line, a tip
 * line, an icon, a text input and two buttons, and the overridden title, message, icon and button
 * setters write into those views. The views are looked up once in the constructor. Each button
 * setter stores the caller's DialogInterface listener in a package-visible field and attaches a
 * PositiveClickListener or NegativeClickListener. That listener reads the stored field when
 * clicked and forwards the click with the builder's dialog. getInputText reads whatever is typed
 * at the moment it is called.
 */
package com.chat.ui.components;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;

/**
 * 创建文本输入对话框的生成类
 * 
 * 
 */
public final class EditDialogBuilder extends BaseDialogBuilder {
	/**
	 * Kept to turn string resource ids into text in the int overloads and in showTip.
	 */
	private Context context;
	/**
	 * Package-visible so the click adapters can read them at click time; a null listener makes
	 * that button's click do nothing.
	 */
	DialogInterface.OnClickListener positiveListener, negativeListener;
	private TextView titleView, messageView,tipView;
	private EditText inputView;
	private ImageView iconView;
	private Button positiveButton, negativeButton;

	private View contentView;

	@SuppressLint("InflateParams")
	public EditDialogBuilder(Context context) {
		super(context);
		this.context = context;
		// Inflated with no root because setView makes it the dialog's content, which is why the
		// lint warning is suppressed.
		contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_edit_layout, null);
		super.setView(contentView);

		titleView = (TextView) contentView.findViewById(R.id.title_view);
		messageView = (TextView) contentView.findViewById(R.id.message_view);
		// The message line starts hidden, and setMessage shows it when it sets its text.
		messageView.setVisibility(View.GONE);
		tipView = (TextView) contentView.findViewById(R.id.tip_view);
		positiveButton = (Button) contentView
				.findViewById(R.id.positive_button);
		negativeButton = (Button) contentView
				.findViewById(R.id.negative_button);
		iconView = (ImageView) contentView.findViewById(R.id.icon_view);
		inputView = (EditText) contentView.findViewById(R.id.input_view);
	}

	public void setNumericInput(){
		// Allows digits and a decimal point; no signed flag is set, so the keyboard offers no
		// minus sign.
		inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	public String getInputText() {
		// Reads the field's current contents on each call; an untouched field gives an empty
		// string.
		return inputView.getText().toString();
	}

	public void showTip() {
		// The tip always comes from this one string resource; callers cannot pass their own text.
		String tips = context.getString(R.string.string_doctor_price_tip);
		if (tips != null) {
			tipView.setText(tips);
		}
	}

	@Override
	public AlertDialog.Builder setIcon(int iconId) {
		// Set as the background, so the image is stretched to the view's bounds.
		iconView.setBackgroundResource(iconId);
		return this;
	}

	@Override
	public AlertDialog.Builder setMessage(int messageId) {
		// Resolves the id and delegates, so both overloads also make the message line visible.
		return setMessage(context.getString(messageId));
	}

	@Override
	public AlertDialog.Builder setMessage(CharSequence message) {
		messageView.setText(message);
		// Makes the message line visible; later calls only replace its text.
		messageView.setVisibility(View.VISIBLE);
		return this;
	}

	@Override
	public AlertDialog.Builder setNegativeButton(int textId,
			android.content.DialogInterface.OnClickListener listener) {
		return setNegativeButton(context.getString(textId), listener);
	}

	@Override
	public AlertDialog.Builder setNegativeButton(CharSequence text,
			android.content.DialogInterface.OnClickListener listener) {
		negativeButton.setText(text);
		negativeListener = listener;
		// The adapter reads negativeListener when clicked, so whichever listener was set last is
		// used.
		negativeButton.setOnClickListener(new NegativeClickListener(this));
		return this;
	}

	@Override
	public AlertDialog.Builder setPositiveButton(int textId,
			android.content.DialogInterface.OnClickListener listener) {
		return setPositiveButton(context.getString(textId), listener);
	}

	@Override
	public AlertDialog.Builder setPositiveButton(CharSequence text,
			android.content.DialogInterface.OnClickListener listener) {
		positiveButton.setText(text);
		positiveListener = listener;
		positiveButton.setOnClickListener(new PositiveClickListener(this));
		return this;
	}

	@Override
	public AlertDialog.Builder setTitle(int textId) {
		return setTitle(context.getString(textId));
	}

	@Override
	public AlertDialog.Builder setTitle(CharSequence text) {
		titleView.setText(text);
		return this;
	}

	/**
	 * Nothing to do after creation, because all views were bound in the constructor.
	 */
	@Override
	public void onDialogCreated(AlertDialog dialog) {

	}
}
