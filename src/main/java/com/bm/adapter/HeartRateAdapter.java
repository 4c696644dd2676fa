/*
 * Lists HeartRate measurements in item_mother_heart_rate rows: the rate and date as given, the
 * week formatted through a string resource pattern, and an icon chosen by the record's flag.
 */
package com.bm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.HeartRate;
import com.bm.util.Util;

public final class HeartRateAdapter extends BaseListAdapter<HeartRate> {
	/**
	 * Static, so every construction overwrites the pattern for all instances; the pattern comes
	 * from R.string.date_format_6.
	 */
	private static String dateFormat; //日期格式
	
	public HeartRateAdapter(Context context) {
		super(context);
		dateFormat = context.getString(R.string.date_format_6);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.item_mother_heart_rate;
	}
	
	/**
	 * xml:
	 * <ul>
	 * <li>val_heart_rate</li>
	 * <li>val_measure_time</li>
	 * <li>tv_measure_order</li>
	 * <li>val_danger</li>
	 * </ul>
	 */
	@Override
	protected void bindView(int position, View view) {
		HeartRateViewHolder holder = (HeartRateViewHolder) view.getTag();
		if (holder == null) {
			holder = new HeartRateViewHolder(this);
			holder.rateView = (TextView) view.findViewById(R.id.val_heart_rate);//产检者在该时刻的心率
			holder.dateView = (TextView) view.findViewById(R.id.val_measure_time);//时刻
			holder.weekView = (TextView) view.findViewById(R.id.tv_measure_order);//第几周
			holder.flagIcon = (ImageView) view.findViewById(R.id.val_danger);//心率异常标志
		}
		view.setTag(holder);
		HeartRate rate = getItem(position);
		if (rate != null) {
			//解析心率信息
			String week = rate.getHrWeek();//测量心率的周数
			String hrRate = rate.getHrRate();//心率
			String hrDate = rate.getHrDate();//时刻
			holder.rateView.setText(Util.nullToEmpty(hrRate));
			holder.dateView.setText(Util.nullToEmpty(hrDate));
			String w = week;
			if (TextUtils.isEmpty(week)) {
				w = "0";
			}
			// A missing week has already become "0", so the pattern always receives a value.
			holder.weekView.setText(String.format(dateFormat, w));
			// Flags 0 and 1 each pick a background drawable; any other value sets nothing, so a
			// reused row keeps its earlier icon.
			switch (rate.flag) {
				case 0:
					holder.flagIcon.setBackgroundResource(R.drawable.yichang);
					break;
				case 1:
					holder.flagIcon.setBackgroundResource(R.drawable.bodi);
					break;
			}
		}
	}
}
