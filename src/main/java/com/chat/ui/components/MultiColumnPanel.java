/*
 * A panel that reads its column count from styled attributes when it is constructed and supplies
 * layout params that give cells equal widths.
 */
package com.chat.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bm.util.Logger;
import com.bm.R;

/**
 * 多列面板
 * <p>
 * 每列的宽度平均分配
 * <p/>
 * 
 * 
 */
public class MultiColumnPanel extends BasePanel {
	/**
	 * Starts at -1, and nothing in this class changes it.
	 */
	private int currentRowIndex = -1;

	public int getCurrentRowIndex() {
		return currentRowIndex;
	}

	/**
	 * Stays 0 when the attribute is absent.
	 */
	protected int columnCount = 0;

	public MultiColumnPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.current);
		int count = typedArray.getIndexCount();
		for (int i = 0; i < count; i++) {
			final int attr = typedArray.getIndex(i);
			switch (attr) {
			// Only the attribute at index 1 is read, as an integer defaulting to 0; every other
			// index is skipped.
			case 1:
				columnCount = typedArray.getInteger(attr, 0);
				break;
			default:
			}
		}
		String message = "columnNum:" + columnCount;
		Logger.logToLogcat(message, "MultiColumnPanel");
		// Recycling returns the TypedArray to the pool, so it must not be read after this point.
		typedArray.recycle();
	}

	public LinearLayout.LayoutParams getDefaultParams() {
		LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cellParams.gravity=Gravity.CENTER;
		// With equal weight 1 on every cell, the row's width is split evenly; for example, four
		// cells each get a quarter.
		cellParams.weight = 1;
		return cellParams;

	}

}
