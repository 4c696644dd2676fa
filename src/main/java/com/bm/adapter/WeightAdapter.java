/*
 * Binds Weight records to rows showing the weight, the growth value and a week label built from a
 * resource string template.
 */
package com.bm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.data.entity.Weight;

/**
 * 体重列表的适配器
 *
 */
public final class WeightAdapter extends BaseListAdapter<Weight> {

	public WeightAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return 2130903193;
	}

	@Override
	protected void bindView(int position, View convertView) {
		WeightHolder holder = (WeightHolder) convertView.getTag();
		if(holder == null) {
			holder = new WeightHolder(this);
			holder.weightText = (TextView) convertView.findViewById(2131493589);
			holder.growthText = (TextView) convertView.findViewById(2131493590);
			holder.weekText = (TextView) convertView.findViewById(2131493591);
		}
		Weight weight = (Weight) getItem(position);
		holder.weightText.setText(weight.getWeight());
		holder.growthText.setText(weight.getGrowweigth());
		// The template receives getWeek as its only argument through String.format, so its
		// placeholder must fit that value's type.
		holder.weekText.setText(String.format(context.getString(2131165359), weight.getWeek()));
		convertView.setTag(holder);
	}

}
