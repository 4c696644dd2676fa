/*
 * An image button that keeps its own checked flag. Clicks flip it through toggle and setChecked,
 * which refreshes the drawable state so state_checked selectors switch, then tells the listener.
 * Accessibility events and node info report the same flag and mark the view as checkable.
 */
package com.chat.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;
import android.widget.ImageButton;

@SuppressLint("NewApi")
public class ResizeableCheckBox extends ImageButton implements Checkable {

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
	private boolean broadcasting;
	private boolean checked = false;
	private ViewToggleListener listener;

	public ResizeableCheckBox(Context context) {
		super(context);
	}

	public ResizeableCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizeableCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	@ViewDebug.ExportedProperty
	public boolean isChecked() {
		return checked;
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so the checked state can be merged in without overflowing the
		// array.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public void onInitializeAccessibilityEvent(final AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setChecked(checked);
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setCheckable(true);
		info.setChecked(checked);
	}

	@Override
	public boolean performClick() {
		// The state flips before super runs any click listener, so those listeners already see the
		// new value.
		toggle();
		return super.performClick();
	}

	@Override
	public void setChecked(boolean checked) {
		// Setting the value it already has does nothing, so there is no redraw and no callback.
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
			// If the listener calls setChecked again, the nested change is stored and drawn but
			// not announced, which stops recursion.
			if (broadcasting) {
				return;
			}
			broadcasting = true;
			if (listener != null) {
				listener.onToggle(this, this.checked);
			}
			broadcasting = false;
		}
	}

	public void setOnCheckedChangeListener(ViewToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
