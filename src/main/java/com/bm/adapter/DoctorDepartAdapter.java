/*
 * Lists DoctorDepart entries in item_appoint_department rows, showing each department's name and
 * doctor count through a DoctorDepartViewHolder cached in the view tag.
 */
package com.bm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.DoctorDepart;
import com.bm.util.Util;

import org.apache.http.util.TextUtils;

/**咨询问诊科室
 * @see DoctorDepart
 */
public final class DoctorDepartAdapter extends BaseListAdapter<DoctorDepart> {

	public DoctorDepartAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_appoint_department;
	}
	
	@Override
	protected void bindView(int position, View view) {
		DoctorDepartViewHolder holder = (DoctorDepartViewHolder) view.getTag();
		if (holder == null) {
			holder = new DoctorDepartViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.items_text);
			holder.countView = (TextView) view.findViewById(R.id.doctor_count);
		}
		view.setTag(holder);
		
		DoctorDepart depart = getItem(position);
		holder.nameView.setText(Util.nullToEmpty(depart.name));
		String count = depart.doctorNum;
		// This TextUtils is the Apache one; isEmpty is true for null or an empty string, and
		// either case shows 0 instead of a blank.
		if (TextUtils.isEmpty(count)) {
			count = "0";
		}
		holder.countView.setText(count);
	}
}
