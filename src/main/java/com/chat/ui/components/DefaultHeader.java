/*
 * Title bar that inflates a fixed layout and adds it as its only child. The layout holds a title,
 * a left back text, a right button and a decorator text. Clicks on the back text and right button
 * both arrive at onClick and are forwarded by view id to listeners installed through the setters.
 * A processing flag disables the right button and, in REPLACE mode, swaps it with a spinner
 * through Util.replaceView. Background setters paint both the inflated root and this layout.
 */
package com.chat.ui.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.util.Util;
import com.bm.R;

import org.apache.http.util.TextUtils;

/**
 * 统一标题栏处理类
 * 
 */
public class DefaultHeader extends LinearLayout implements View.OnClickListener {

	private View rootView;
	private Context context;
	private LayoutInflater inflater;

	private TextView titleView;
	private TextView backText;
	private Button rightButton;
	protected ProgressBar progressBar;
	private TextView funcDecorator;

	/**
	 * Mirrors the last value given to updateProcessing; isProcessing reads it back.
	 */
	private boolean processing = false;

	/**
	 * Both listeners stay null until their setters run; onClick skips a null listener, so clicks
	 * before that do nothing.
	 */
	private OnClickListener rightClickListener;
	private OnClickListener backClickListener;

	public DefaultHeader(Context context) {
		this(context, null);
	}

	public DefaultHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout params come from the lines below; the view is
		// attached at the end of the constructor.
		rootView = inflater.inflate(R.layout.bm__view_top_bar, null);
		titleView = (TextView) rootView.findViewById(R.id.bm__top_title);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		rootView.setLayoutParams(lp);

		rightButton = (Button) rootView.findViewById(R.id.bm__top_right_btn);
		rightButton.setOnClickListener(this);

		backText = (TextView) rootView.findViewById(R.id.bm__top_left_text);
		backText.setOnClickListener(this);

		funcDecorator = (TextView) rootView.findViewById(R.id.bm__func_button);

		// The spinner is not in the view tree at first; it appears only when updateProcessing
		// swaps it in for the right button.
		progressBar = new ProgressBar(getContext());
		addView(rootView);
	}

	public final void hideBackText() {
		// INVISIBLE keeps the back text's space in the layout, unlike hideFuncDecorator, which
		// uses GONE.
		backText.setVisibility(View.INVISIBLE);
	}

	public final void setupLeftButton() {
		backText.setVisibility(View.VISIBLE);
	}

	public final void setupRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	public final void setRightButtonSize(int width, int height) {
		// Requires the right button's layout params to be RelativeLayout.LayoutParams; any other
		// type makes the cast throw ClassCastException.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();
		lp.width = width;
		lp.height = height;
		rightButton.setLayoutParams(lp);
	}

	/**
	 * The flag and the enabled state change for every mode. Only REPLACE also moves views: true
	 * puts the spinner where the button was, and false puts the button back.
	 */
	public final void updateProcessing(boolean processing, ReplaceMode mode) {
		this.processing = processing;
		rightButton.setEnabled(!processing);
		switch (mode) {
		case REPLACE:
			if (processing) {
				Util.replaceView(rightButton, progressBar, true);
			} else {
				Util.replaceView(progressBar, rightButton, false);
			}
		}
	}

	public final void hideRightButton() {
		rightButton.setVisibility(View.INVISIBLE);
	}

	public final boolean isProcessing() {
		return this.processing;
	}

	public final void hideFuncDecorator() {
		funcDecorator.setVisibility(View.GONE);
	}

	public final void showFuncDecorator() {
		funcDecorator.setVisibility(View.VISIBLE);
	}

	/**
	 * Get back button
	 */
	public View getBackButton() {
		return backText;
	}

	/**
	 * Get back text
	 */
	public String getBackText() {
		return backText.getText().toString();
	}

	/**
	 * Get right button
	 * 
	 */
	public View getFuncButton() {
		return rightButton;
	}

	/**
	 * Get right button text
	 * 
	 */
	public String getRightText() {
		return (String) rightButton.getText();
	}

	@Override
	public void onClick(View v) {
		// Both clickable views share this listener, so the view id decides which stored listener
		// is called.
		int id = v.getId();
		switch (id) {
		case R.id.bm__top_right_btn:
			if (rightClickListener != null) {
				rightClickListener.onClick(v);
			}
			break;
		case R.id.bm__top_left_text:
			if (backClickListener != null) {
				backClickListener.onClick(v);
			}
		}
	}

	public void setBackButtonText(int resId) {
		backText.setText(resId);
	}

	public void setBackButtonText(String text) {
		backText.setText(text);
	}

	/**
	 * Set the back click listener
	 */
	public void setBackOnClickLinstener(OnClickListener OnClickListener) {
		backClickListener = OnClickListener;
	}

	@Override
	public void setBackgroundColor(int color) {
		rootView.setBackgroundColor(color);
		// Setting the color on both the inflated root and this layout keeps the header one color,
		// even where the root does not cover this layout.
		super.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		rootView.setBackgroundDrawable(drawable);
		super.setBackgroundDrawable(drawable);
	}

	@Override
	public void setBackgroundResource(int res) {
		rootView.setBackgroundResource(res);
		super.setBackgroundResource(res);
	}

	public void setFuncDecoratorBgColor(int bgColor) {
		funcDecorator.setBackgroundColor(bgColor);
	}

	public void setFuncDecoratorBgRes(int resId) {
		funcDecorator.setBackgroundResource(resId);
	}

	public void setFuncDecoratorText(String text) {
		// A null or empty string leaves the previous decorator text in place, so this cannot clear
		// it.
		if (!TextUtils.isEmpty(text)) {
			funcDecorator.setText(text);
		}
	}

	public void setFuncDecoratorTextColor(int colorId) {
		// The value goes straight to setTextColor, so it must be a packed ARGB color, not a
		// resource id. The same holds for setHeaderTitleColor.
		funcDecorator.setTextColor(colorId);
	}

	/**
	 * Set header title text size
	 */
	public void setHeaderTextSize(int textSize) {
		titleView.setTextSize(textSize);
	}

	/**
	 * Set the header title
	 */
	public void setHeaderTitle(int resId) {
		// Resolves the string through the context captured in the constructor, then applies the
		// null check of the String overload.
		setHeaderTitle(context.getString(resId));
	}

	/**
	 * Set the header title
	 */
	public void setHeaderTitle(String title) {
		// A null title is ignored; an empty string clears the title.
		if (title != null) {
			titleView.setText(title);
		}
	}

	public void setHeaderTitleColor(int resId) {
		titleView.setTextColor(resId);
	}

	public void setOnTitleClickListener(OnClickListener l) {
		titleView.setOnClickListener(l);
	}

	public void setProcessing(boolean processing) {
		// Shorthand that always uses REPLACE mode, so the button and spinner are swapped.
		updateProcessing(processing, ReplaceMode.REPLACE);
	}

	/**
	 * Set the right click listener
	 */
	public void setRightBtnOnClicklistener(OnClickListener OnClickListener) {
		rightClickListener = OnClickListener;
	}

	public void setRightButtonBackgroud(int resId) {
		rightButton.setBackgroundResource(resId);
	}

	public void setRightButtonText(int resId) {
		rightButton.setText(resId);
	}

	public void setRightButtonText(String text) {
		rightButton.setText(text);
	}

	public void setTitleToolDrawable(Drawable drawable) {
		// The padding is 10 pixels. setCompoundDrawables uses the drawable's current bounds, so
		// setBounds must have been called on it first or it will not show.
		titleView.setCompoundDrawablePadding(10);
		titleView.setCompoundDrawables(null, null, drawable, null);
	}

	public void setTitleToolExpaned(boolean expand) {
		// Expansion is expressed only through the title's selected state, which state-list
		// drawables on the title can react to.
		titleView.setSelected(expand);
	}

	public void setTitleVisibility(int visibility) {
		titleView.setVisibility(visibility);
	}
}
