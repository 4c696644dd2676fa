/*
 * Shows a list of strings in which at most one row, the one at selectedPosition, displays a check
 * icon.
 */
package com.bm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于显示单选列表的适配器
 * 
 */
public final class RepeatAdapter extends BaseListAdapter<String> {
	
	/**
	 * -1 matches no row because positions start at 0, so nothing is checked until a position is
	 * set.
	 */
	private int selectedPosition = -1;

	public RepeatAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return 2130903186;
	}

	@Override
	protected void bindView(int position, View convertView) {
		SingleChoiceHolder holder = (SingleChoiceHolder) convertView.getTag();
		if(holder == null) {
			holder = new SingleChoiceHolder(this);
			holder.text = (TextView) convertView.findViewById(2131493567);
			holder.checkIcon = (ImageView) convertView.findViewById(2131493568);
		}
		convertView.setTag(holder);
		
		String time = (String) getItem(position);
		holder.text.setText(time);
		if(selectedPosition == position) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
			// the selection moves.
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * @param selectedPosition 要选中的项
	 */
	public void setSelectedPosition(int selectedPosition) {
		// This only stores the value; the icon moves once the rows are rebound, for example after
		// notifyDataSetChanged.
		this.selectedPosition = selectedPosition;
	}

}
