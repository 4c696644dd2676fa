/*
 * List item that inflates its layout into itself. A dedicated toggle view flips an expanded flag,
 * which swaps the indicator drawable and shows or hides the expanded content. Clicks on the header
 * and body areas go to a PairCallback with this item and the clicked view. XML attributes set the
 * title and whether the guide view shows.
 */
package com.chat.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.R;

/**
 * 扩展的Item，扩展区域可单独绑定监听器--{@link #setOnExpandableItemClickListener(PairCallback)}
 * 
 */
public class ExpandableItem extends LinearLayout implements View.OnClickListener {

	private View rootView;
	private Context context;

	private TextView titleView;
	private ImageView expandIcon;
	private View guideView;
	private View headerView, bodyView;
	private View expandedContent;
	private boolean expanded = false;
	private PairCallback clickListener;

	public ExpandableItem(Context context) {
		this(context, null);
	}

	public ExpandableItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// With this as the root the layout is attached directly, so rootView refers to this same
		// view.
		rootView = inflater.inflate(R.layout.bm__view_expandable_item, this);
		applyAttributes(attrs);
	}

	private boolean guideVisible;

	/**
	 * Besides reading attributes, this looks up the child views and wires their clicks. It must
	 * run before setTitle or setExpanded touch those fields.
	 */
	private void applyAttributes(AttributeSet attrs) {
		titleView = (TextView) rootView.findViewById(R.id.bm__itemTitle);
		expandIcon = (ImageView) rootView.findViewById(R.id.bm__exItemIndicator);
		headerView = rootView.findViewById(R.id.bm__exItemHeader);
		bodyView = rootView.findViewById(R.id.bm__itemBody);
		expandedContent = rootView.findViewById(R.id.bm__expandedContent);

		guideView = rootView.findViewById(R.id.guideView);
		// clicking this area toggles the expanded state
		rootView.findViewById(2131492899).setOnClickListener(this);
		headerView.setOnClickListener(this);
		bodyView.setOnClickListener(this);

		@SuppressWarnings("deprecation")
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.expandable_item);

		final int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			TypedValue value = a.peekValue(attr);

			switch (attr) {
			case R.styleable.expandable_item_title:
				if (value.type == TypedValue.TYPE_STRING) {
					setTitle(a.getString(attr));
				} else {
					// A non-string title is read as a resource id; setTitle(int) swallows any
					// lookup failure and leaves the title unchanged.
					setTitle(a.getResourceId(attr, 2131165280));
				}
				break;
			case R.styleable.expandable_item_guide:
				guideVisible = a.getBoolean(attr, false);
				// The guide visibility changes only when the attribute is present; otherwise the
				// layout's own visibility for the guide stays.
				if (guideVisible) {
					guideView.setVisibility(VISIBLE);
				} else {
					guideView.setVisibility(GONE);
				}
				break;
			}
		}
		a.recycle();

		// Applies the initial collapsed state so the indicator and content match the flag,
		// whatever the layout's defaults are.
		setExpanded(expanded);
	}

	public View getGuideChild() {
		return rootView.findViewById(R.id.bm__guide_child);
	}

	public PairCallback getOnExpandableItemClickListener() {
		return clickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131492899:
			setExpanded(!expanded);
			break;
		case R.id.bm__exItemHeader:
			if (clickListener != null) {
				// Header and body report to the same callback; the second argument tells the
				// listener which area was clicked.
				clickListener.onPair(this, v);
			}
			break;
		case R.id.bm__itemBody:
			if (clickListener != null) {
				clickListener.onPair(this, v);
			}
			break;
		default:
			break;
		}
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		if (expanded) {
			expandIcon.setBackgroundResource(R.drawable.bm__jingqi_open);
			expandedContent.setVisibility(View.VISIBLE);
		} else {
			expandIcon.setBackgroundResource(R.drawable.bm__jingqi_close);
			expandedContent.setVisibility(View.GONE);
		}
	}

	public void setOnExpandableItemClickListener(PairCallback l) {
		clickListener = l;
	}

	public void setTitle(int resId) {
		try {
			setTitle(getResources().getString(resId));
		} catch (Exception ignored) {

		}
	}

	public void setTitle(String title) {
		// titleView is null only if the layout lacks the title id, in which case the title is
		// dropped.
		if (titleView != null) {
			titleView.setText(title);
		}
	}
}
