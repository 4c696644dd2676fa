/*
 * Selection listener for the province spinner. It loads the chosen province's sub list into the
 * city adapter, or an empty list when the entity or its sub list is null, and then empties the
 * district adapter.
 */
package com.app.test;

import android.view.View;
import android.widget.AdapterView;

import com.bm.data.entity.CityEntity;
import com.bm.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    ProvinceSelectListener(final AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        Logger.logToLogcat("选择省份");
        final CityEntity entity = (CityEntity) activity.provinceAdapter.getItem(position);
        List<CityEntity> cities = null;
        if ((entity == null) || (entity.getSub() == null)) {
            cities = new ArrayList<CityEntity>();
        } else {
            cities = entity.getSub();
        }
        activity.cityAdapter.setItems(cities);
        activity.cityAdapter.notifyDataSetChanged();
        // The districts are cleared so that none from the previous province remain until a city
        // selection fills them again.
        activity.districtAdapter.setItems(new ArrayList<CityEntity>());
        activity.districtAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {

    }

    final AreaSelectActivity activity;
}
