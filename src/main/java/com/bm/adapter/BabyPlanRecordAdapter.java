/*
 * Binds BabyPlanRecord templates to rows that show only the record name. The name TextView is
 * cached in a BabyPlanRecordHolder kept as the row's tag.
 */
package com.bm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.data.entity.BabyPlanRecord;

/**
 * 显示宝宝记录计划模板列表的适配器
 *
 */
public final class BabyPlanRecordAdapter extends BaseListAdapter<BabyPlanRecord> {

	public BabyPlanRecordAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return 2130903166;
	}

	@Override
	protected void bindView(int position, View convertView) {
		BabyPlanRecordHolder holder = (BabyPlanRecordHolder) convertView.getTag();
		if(holder == null) {
			holder = new BabyPlanRecordHolder(this);
			holder.nameText = (TextView) convertView.findViewById(2131493522);
		}
		convertView.setTag(holder);
		
		// getItem returns null when no list is set, but then getCount is zero, so the ListView
		// asks for no rows.
		BabyPlanRecord record = (BabyPlanRecord) getItem(position);
		holder.nameText.setText(record.getName());
	}

}
