/*
 * Shows BabyPlanRecord items with a check box and strikes through the names of checked records.
 * This adapter is the listener for every row's check box. Ticking a box writes the new state into
 * the record taken from the box's tag, then hands that record to
 * LocalDataManager.saveBabyPlanRecord.
 */
package com.bm.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bm.data.LocalDataManager;
import com.bm.data.entity.BabyPlanRecord;

/**
 * 显示可勾选的宝宝记录计划列表的适配器
 *
 */
public final class CheckableRecordAdapter extends BaseListAdapter<BabyPlanRecord> implements CompoundButton.OnCheckedChangeListener {

	private LocalDataManager changeListener;
	
	public CheckableRecordAdapter(Context context, LocalDataManager changeListener) {
		super(context);
		this.changeListener = changeListener;
	}

	@Override
	protected int getLayoutId() {
		return 2130903167;
	}

	@Override
	protected void bindView(int position, View convertView) {
		CheckableRecordHolder holder = (CheckableRecordHolder) convertView.getTag();
		if(holder == null) {
			holder = new CheckableRecordHolder(this);
			holder.nameText = (TextView) convertView.findViewById(2131493524);
			holder.checkBox = (CheckBox) convertView.findViewById(2131493523);
		}
		convertView.setTag(holder);
		
		BabyPlanRecord record = (BabyPlanRecord) getItem(position);
		Paint paint = holder.nameText.getPaint();
		if (record.isChecked()) {
			// The row's paint is reused with recycled views, so the strike-through flag is set or
			// cleared explicitly rather than left from the previous item.
			paint.setFlags(paint.getFlags() |   Paint.STRIKE_THRU_TEXT_FLAG); 
		} else {
			paint.setFlags(paint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
		holder.nameText.setText(record.getName());
		
		// Detaching the listener first keeps setChecked on a recycled box from firing
		// onCheckedChanged. Without it, the previous record, still in the tag, would be saved with
		// this record's state.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(record.isChecked());
		holder.checkBox.setTag(record);
		holder.checkBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		BabyPlanRecord record = (BabyPlanRecord) buttonView.getTag();
		record.setChecked(isChecked);
		if(changeListener != null)
			changeListener.saveBabyPlanRecord(record);
	}

}
