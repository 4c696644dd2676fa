/*
 * Builds, in the constructor, one horizontal row layout per rowCount, each stretched to the
 * panel's width and as tall as its content. Subclasses then put cells into a chosen row with
 * addCell. getBorderColor and getBorderWidth return transparent and zero, values a subclass can
 * override.
 */
package com.chat.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bm.R;

/**
 * 行面板：纵向排列 rowCount 行，每行横向放置单元格
 */
public class BasePanel extends LinearLayout {

	protected Context context;
	protected LayoutInflater inflater;
	protected int rowCount = 0;

	public BasePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.current);
		rowCount = a.getInteger(R.styleable.current_rowCount, 0);
		// The TypedArray must be recycled once read. A missing rowCount attribute reads as 0, so
		// no rows are built.
		a.recycle();
		for (int i = 0; i < rowCount; i++) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(HORIZONTAL);
			addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public LinearLayout.LayoutParams getDefaultParams() {
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * row must be from 0 to rowCount - 1. Outside that range getChildAt returns null, so the cast
	 * and add fail.
	 */
	protected void addCell(View cell, int row, LinearLayout.LayoutParams params) {
		((LinearLayout) getChildAt(row)).addView(cell, params);
	}

	protected int getBorderColor() {
		return Color.TRANSPARENT;
	}

	protected int getBorderWidth() {
		return 0;
	}
}
