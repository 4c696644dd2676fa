/*
 * Compound input control that inflates a layout holding an EditText, a delete button, a left icon
 * and a right icon. It listens to its own EditText's text and focus to decide when the delete
 * button shows. Pressing the delete button clears the text and then calls an optional listener.
 * XML attributes set the hint, the icon and the deleteOnFocus behavior. Most setters simply
 * forward to the matching child view.
 */
package com.chat.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bm.util.Logger;
import com.bm.R;

/**
 * 专用EditText，具备更丰富的功能
 * 
 */
public class EditTextPlus extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

	private LayoutInflater inflater;

	private View rootView;

	/**
	 * Text input
	 */
	private EditText editText;

	/**
	 * Do the delete work
	 */
	private ImageButton deleteButton;

	/**
	 * Search badge or other badge
	 */
	private ImageView iconView;

	/**
	 * Right icon
	 */
	private ImageView rightIcon;

	/**
	 * Only the text length greater than zero and the view has focus in it,the delete button can be showed
	 */
	private boolean deleteOnFocus;

	/**
	 * Click on the delete button listener
	 */
	private OnClickListener deleteListener;

	public EditTextPlus(Context context) {
		this(context, null);
	}

	public EditTextPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);

		Logger.logToLogcat("inflate", new String[0]);

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// Inflated without a parent and then added with explicit MATCH_PARENT width and
		// WRAP_CONTENT height.
		rootView = inflater.inflate(R.layout.bm__view_edittextplus, null);
		addView(rootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		editText = (EditText) rootView.findViewById(R.id.bm__editText);
		deleteButton = (ImageButton) rootView.findViewById(R.id.bm__deleteButton);
		iconView = (ImageView) rootView.findViewById(R.id.bm__iconView);
		rightIcon = (ImageView) rootView.findViewById(R.id.bm__functionBtn);

		editText.addTextChangedListener(this);
		editText.setOnFocusChangeListener(this);
		deleteButton.setOnClickListener(this);

		// The delete button starts hidden; only the focus and text callbacks, or
		// setDeleteButtonVisibility, show it.
		deleteButton.setVisibility(View.GONE);

		// Custom attributes are skipped in the layout editor preview, where isInEditMode is true.
		if (!isInEditMode()) {
			applyAttributes(context, attrs);
		}

		// Set after super has read the XML attributes, so this background replaces any
		// android:background given in the layout.
		setBackgroundResource(R.drawable.em__bg_line_full);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		// getIndexCount covers only the attributes actually present in XML, so absent attributes
		// keep the view's current state. The defaults passed below apply only when a present value
		// cannot be read as a resource id.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextPlus);
		final int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int index = a.getIndex(i);
			TypedValue tv = a.peekValue(index);
			switch (index) {
			case R.styleable.EditTextPlus_hint:
				// The hint may be a literal string or a reference; a literal is set directly, and
				// anything else is read as a string resource id.
				if (tv.type == TypedValue.TYPE_STRING) {
					setHint(a.getString(index));
				} else {
					setHint(a.getResourceId(index, R.string.em__hint_default));
				}
				break;
			case R.styleable.EditTextPlus_icon:
				setIconResource(a.getResourceId(index, R.drawable.em__btn_search));
				break;
			case R.styleable.EditTextPlus_deleteOnFocus:
				// When this stays false, onTextChanged changes nothing, and the delete button
				// appears only when the field gains focus with text in it.
				deleteOnFocus = a.getBoolean(index, false);
				break;
			}
		}
		a.recycle();
	}

	/**
	 * Hide the right icon
	 */
	public final void hideRightIcon() {
		if (rightIcon != null) {
			rightIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Set the icon size
	 */
	public final void setIconSize(int width, int height) {
		// When params already exist they must be RelativeLayout.LayoutParams, or the cast throws.
		// When none exist, new ones are created with the given size.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(width, height);
		} else {
			lp.width = width;
			lp.height = height;
		}
		iconView.setLayoutParams(lp);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public Editable getText() {
		return editText.getText();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bm__deleteButton:
			// The text is cleared before the listener runs, so it sees an empty field. The
			// EditText is put in the button's tag so the listener can reach it through getTag.
			editText.setText("");
			if (deleteListener != null) {
				// Set the edit text as deleteButton's tag
				view.setTag(editText);
				deleteListener.onClick(view);
			}
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus always hides the button, whatever deleteOnFocus says. Gaining focus shows
		// it only when there is text.
		if (!hasFocus) {
			deleteButton.setVisibility(View.GONE);
		} else {
			if (editText.getText().length() > 0) {
				deleteButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// With deleteOnFocus set, typing into a focused field shows the button, and clearing the
		// text hides it even without a focus change.
		if (deleteOnFocus) {
			if (editText.getText().length() > 0) {
				if (editText.hasFocus()) {
					deleteButton.setVisibility(View.VISIBLE);
				}
			} else {
				deleteButton.setVisibility(View.GONE);
			}
		}
	}

	public void setDeleteButtonDrawable(Drawable d) {
		deleteButton.setBackgroundDrawable(d);
	}

	public void setDeleteButtonResource(int resId) {
		deleteButton.setBackgroundResource(resId);
	}

	public void setDeleteButtonVisibility(int visibility) {
		deleteButton.setVisibility(visibility);
	}

	public void setDeleteOnClickListener(OnClickListener l) {
		deleteListener = l;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// View.setEnabled does not cascade to children, so each inner view is enabled or disabled
		// here explicitly.
		super.setEnabled(enabled);
		editText.setEnabled(enabled);
		iconView.setEnabled(enabled);
		deleteButton.setEnabled(enabled);
	}

	/**
	 * Set hint text show in the EditText
	 */
	public void setHint(int resId) {
		editText.setHint(resId);
	}

	/**
	 * Set hint text show in the EditText
	 */
	public void setHint(String hint) {
		editText.setHint(hint);
	}

	/**
	 * The size is in dp because the span's second argument is true. This works only on a hint
	 * already set; an empty hint is a no-op, and a later setHint drops the size. Example:
	 * setHint("Search") then setHintTextSize(12) shows the hint at 12dp.
	 */
	public void setHintTextSize(int dp) {
		CharSequence hint = editText.getHint();
		if (!TextUtils.isEmpty(hint)) {
			SpannableString hintSS = new SpannableString(hint);
			AbsoluteSizeSpan ass = new AbsoluteSizeSpan(dp, true);
			hintSS.setSpan(ass, 0, hintSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			editText.setHint(hintSS);
		}
	}

	public void setIconDrawable(Drawable d) {
		iconView.setBackgroundDrawable(d);
	}

	public void setIconResource(int resId) {
		iconView.setBackgroundResource(resId);
	}

	public void setIconVisibility(int visibility) {
		iconView.setVisibility(visibility);
	}

	public void setInputType(int inputType) {
		editText.setInputType(inputType);
	}

	/**
	 * Set hide the text show in EditText
	 */
	public void setPassword(boolean pwd) {
		// false uses HideReturnsTransformationMethod, which shows the characters in plain form and
		// maps carriage returns to spaces.
		if (pwd) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}

	public void setSelection(int pos) {
		// The position must lie within the current text length, otherwise EditText throws
		// IndexOutOfBoundsException.
		editText.setSelection(pos);
	}

	public void setText(int resId) {
		editText.setText(resId);
	}

	public void setText(String text) {
		editText.setText(text);
	}
}
