/*
 * Shows each CityEntity name in a CheckedTextView row through the base adapter's layout and bind
 * hooks, and finds a city's row index by name.
 */
package com.bm.adapter;

import com.bm.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.bm.data.entity.CityEntity;

public final class CityAdapter extends BaseListAdapter<CityEntity> {

	public CityAdapter(Context context) {
		super(context);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.adapter_city;
	}

	public final int indexOfCity(String name) {
		// Returns the first row whose name equals the given one, or 0 when the name is empty or
		// matches nothing, so an unknown city maps to row 0.
		int result = 0;

		if (!TextUtils.isEmpty(name)) {
			final int size = getCount();
			for (int i = 0; i < size; i++) {
				CityEntity data = items.get(i);
				System.out.println("data.name:" + data.getName());
				if (data.getName().equals(name)) {
					result = i;
					System.out.println("position:" + result);
					break;
				}
			}
		}

		return result;
	}

	@Override
	protected final void bindView(int position, View view) {
		CityViewHolder holder = (CityViewHolder) view.getTag();
		if (holder == null) {
			holder = new CityViewHolder(this);
			holder.nameView = (CheckedTextView) view.findViewById(android.R.id.text1);
		}

		CityEntity city = getItem(position);
		if (city != null) {
			holder.nameView.setText(city.getName() + "");
		}
	}

}
