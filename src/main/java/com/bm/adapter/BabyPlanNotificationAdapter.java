/*
 * Binds BabyPlanNotification items to rows showing a name, a type label and a time. The type label
 * is looked up by index in a string array that the constructor loads once from resources.
 */
package com.bm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.data.entity.BabyPlanNotification;

/**
 * 显示宝宝的所有记录计划的列表的适配器
 *
 */
public final class BabyPlanNotificationAdapter extends BaseListAdapter<BabyPlanNotification> {

	private String[] typeNames;
	
	public BabyPlanNotificationAdapter(Context context) {
		super(context);
		typeNames = context.getResources().getStringArray(2131558412);
	}

	@Override
	protected int getLayoutId() {
		return 2130903168;
	}

	@Override
	protected void bindView(int position, View convertView) {
		BabyPlanNotificationHolder holder = (BabyPlanNotificationHolder) convertView.getTag();
		if(holder == null) {
			holder = new BabyPlanNotificationHolder(this);
			holder.nameText = (TextView) convertView.findViewById(2131493524);
			holder.typeText = (TextView) convertView.findViewById(2131493526);
			holder.timeText = (TextView) convertView.findViewById(2131493527);
		}
		convertView.setTag(holder);
		
		BabyPlanNotification notification = (BabyPlanNotification) getItem(position);
		holder.nameText.setText(notification.getName());
		int circleType = notification.getCircleType();
		// circleType indexes typeNames directly: with a four-entry array, 2 shows the third name,
		// while 4 or more passes null, which TextView shows as empty.
		holder.typeText.setText(typeNames != null && circleType < typeNames.length ? typeNames[circleType] : null);
		String time = notification.getTime();
		// A missing time and the literal text "null" both show as empty, so a reused row never
		// keeps the previous item's time.
		if(!TextUtils.isEmpty(time) && !"null".equals(time))
			holder.timeText.setText(time);
		else
			holder.timeText.setText("");
	}

}
