/*
 * Builds an AlertDialog from a custom layout with a title, message, icon, two dividers, two
 * buttons and an empty list container, then moves the dialog's own list into that container.
 * onDialogCreated posts a ListAttacher, which moves the list and then posts a ListItemStyler that
 * applies textColor and textSize to the rows. For this reason, setTextColor and enlargeText only
 * take effect if they are called before those posted runnables run. The button setters store the
 * caller's listeners for ListPositiveClickListener and ListNegativeClickListener to forward.
 */
package com.chat.ui.components;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.R;

/**
 * 创建一个列表类型的对话框
 * <p>
 * 需要指定一个ListView对象
 * <p/>
 * 
 * 
 */
public final class ListDialogBuilder extends BaseDialogBuilder {
	private Context context;
	DialogInterface.OnClickListener positiveListener, negativeListener;
	/**
	 * Posts the attach and styling steps; the no-argument Handler needs a Looper on the
	 * constructing thread.
	 */
	Handler handler;
	private TextView titleView, messageView;
	private Button positiveButton, negativeButton;
	private View iconView, topDivider, bottomDivider;
	ViewGroup listContainer;
	ListView listView;
	/**
	 * Opaque white by default; applied to every TextView row by ListItemStyler.
	 */
	int textColor = 0xffffffff;
	/**
	 * In scaled pixels, as TextView.setTextSize(float) takes them: 12 by default, 16 after
	 * enlargeText.
	 */
	protected float textSize = 12;

	/** Hide the negative button and its divider */
	public void hideButtons() {
		// The positive button and the top divider stay visible.
		negativeButton.setVisibility(View.GONE);
		bottomDivider.setVisibility(View.GONE);
	}

	/**
	 * @param textColor
	 *            Color.WHITE Color.RED ...<br/>
	 *            Color.parseColor("#rrggbb") Color.parseColor("#aarrggbb")<br/>
	 *            Color.argb(int,int,int,int) <br/>
	 *            alpha:0~255
	 * 
	 */
	public void setTextColor(int textColor) {
		// Only stored here; the rows change when the styler runs.
		this.textColor = textColor;
	}

	private View contentView;

	@SuppressLint("InflateParams")
	public ListDialogBuilder(Context context) {
		super(context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_list_layout, null);
		super.setView(contentView);

		titleView = (TextView) contentView.findViewById(R.id.title_view);
		messageView = (TextView) contentView.findViewById(R.id.message_view);
		positiveButton = (Button) contentView
				.findViewById(R.id.positive_button);
		negativeButton = (Button) contentView
				.findViewById(R.id.negative_button);
		topDivider = contentView.findViewById(R.id.top_divider);
		bottomDivider = contentView.findViewById(R.id.bottom_divider);
		iconView = (View) contentView.findViewById(R.id.icon_view);
		listContainer = (ViewGroup) contentView
				.findViewById(R.id.list_container);
		// Each builder gets one handler, so everything it posts runs on the thread that built the
		// dialog.
		if (handler == null) {
			handler = new Handler();
		}
	}

	public void enlargeText() {
		textSize = 16;
	}

	@Override
	public void onDialogCreated(AlertDialog dialog) {
		// Posting defers the move until after the current message, when the dialog may have built
		// its list; ListAttacher retries if it has not.
		handler.post(new ListAttacher(this));
	}

	@Override
	public AlertDialog.Builder setIcon(int iconId) {
		iconView.setBackgroundResource(iconId);
		return this;
	}

	@Override
	public AlertDialog.Builder setMessage(int messageId) {
		return setMessage(context.getString(messageId));
	}

	@Override
	public AlertDialog.Builder setMessage(CharSequence message) {
		// Unlike the edit dialog, the message view's visibility is left as the layout sets it.
		messageView.setText(message);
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
		// The adapter reads negativeListener when clicked, so the last listener set is the one
		// called.
		negativeButton.setOnClickListener(new ListNegativeClickListener(this));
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
		// A new adapter on each call; it reads positiveListener at click time.
		positiveButton.setOnClickListener(new ListPositiveClickListener(this));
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
}
