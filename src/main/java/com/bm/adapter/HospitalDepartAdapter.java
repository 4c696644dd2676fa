/*
 * Shows HospitalDepart entries in item_plan_get_drug_department rows, each with the department
 * name and doctor count, reusing a HospitalDepartViewHolder from the view tag.
 */
package com.bm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.HospitalDepart;
import com.bm.util.Util;

/**选择取药医院界面的科室列表适配器
 * @see HospitalDepart
 */
public final class HospitalDepartAdapter extends BaseListAdapter<HospitalDepart> {

	public HospitalDepartAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_plan_get_drug_department;
	}

	@Override
	protected void bindView(int position, View view) {
		HospitalDepartViewHolder holder = (HospitalDepartViewHolder) view.getTag();
		if (holder == null) {
			holder = new HospitalDepartViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.department_item);
			holder.countView = (TextView) view.findViewById(R.id.val_doctor_count);
		}
		view.setTag(holder);
		HospitalDepart depart = getItem(position);
		if (depart != null) {
			holder.nameView.setText(Util.nullToEmpty(depart.getE_name()));//科室名称
			// The count gets the 人 suffix, so a missing count shows only the suffix; a null item
			// leaves the row unchanged.
			holder.countView.setText(Util.nullToEmpty(depart.getCount()) + "人");//医生人数
		}
	}
}
