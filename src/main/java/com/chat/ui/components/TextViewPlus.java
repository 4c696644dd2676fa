/*
 * Resizes a TextView's compound drawables from custom XML attributes. readAttributes stores a
 * width and height for each side, then sets the bounds of each present drawable whose two sizes
 * are both given, and hands the drawables back to the TextView. The context-only constructor reads
 * no attributes, so there the drawables keep their own size.
 */
package com.chat.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bm.util.Logger;
import com.bm.R;

public class TextViewPlus extends TextView {

	/**
	 * -1 marks a size not given in XML.
	 */
	private int leftWidth = -1;
	private int leftHeight = -1;
	private int topWidth = -1;
	private int topHeight = -1;
	private int rightWidth = -1;
	private int rightHeight = -1;
	private int bottomWidth = -1;
	private int bottomHeight = -1;
	

	public TextViewPlus(Context context) {
		super(context);
	}

	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0);
	}

	public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs, defStyle);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus, defStyle, 0);
		if (a != null) {
			int attrCount = a.getIndexCount();
			for (int i = 0; i < attrCount; i++) {

				int attr = a.getIndex(i);
				// The case numbers are positions in the TextViewPlus styleable array, so they must
				// follow its declared attribute order.
				switch (attr) {
				case 0:
					leftHeight =a.getDimensionPixelSize(attr, -1);
					break;
				case 1:
					leftWidth = a.getDimensionPixelSize(attr, -1);
					break;
				case 2:
					rightHeight = a.getDimensionPixelSize(attr, -1);
					break;
				case 3:
					rightWidth = a.getDimensionPixelSize(attr, -1);
					break;
				case 4:
					topHeight = a.getDimensionPixelSize(attr, -1);
					break;
				case 5:
					topWidth = a.getDimensionPixelSize(attr, -1);
					break;
				case 6:
					bottomHeight = a.getDimensionPixelSize(attr, -1);
					break;
				case 7:
					bottomWidth = a.getDimensionPixelSize(attr, -1);
					break;
				default:
					break;
				}
			}

			int drawableWidth;
			int drawableHeight;
			Drawable[] ds = getCompoundDrawables();// 注意顺序：左、上、右、下
			// i tracks the side and advances for null slots too, so index 1 is always top.
			int i = 0;
			for (Drawable drawable : ds) {
				if (drawable != null) {
					// 计算drawable的宽高
					drawableWidth = -1;
					drawableHeight =0;
					switch (i) {
					case 0:// left
						Logger.logToLogcat("设置左边drawable:"+leftWidth+"/"+leftHeight);
						drawableWidth = leftWidth;
						drawableHeight = leftHeight;
						break;
					case 1:// top
						drawableWidth = topWidth;
						drawableHeight = topHeight;
						break;
					case 2:// right
						drawableWidth = rightWidth;
						drawableHeight = rightHeight;
						break;
					case 3:// bottom
						drawableWidth = bottomWidth;
						drawableHeight = bottomHeight;
						break;
					default:
						break;
					}

					// 重设drawable宽高
					if (drawableWidth != -1 && drawableHeight != -1) {
						drawable.setBounds(0, 0, drawableWidth, drawableHeight);
					}

				}
				i++;
			}

			// 重设drawable后，需设置textview,否则无效
			setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);

			// Returns the TypedArray to the framework once all values are read.
			a.recycle();
		}
	}
}
