/*
 * Selection listener for the city spinner. It looks up the chosen CityEntity in cityAdapter and
 * replaces the district adapter's items with that entity's sub list.
 */
package com.app.test;

import android.view.View;
import android.widget.AdapterView;

import com.bm.data.entity.CityEntity;
import com.bm.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class CitySelectListener implements AdapterView.OnItemSelectedListener {
    CitySelectListener(final AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        Logger.logToLogcat("选择城市");
        final CityEntity entity = (CityEntity) activity.cityAdapter.getItem(position);
        List<CityEntity> districts = null;
        // A missing entity or sub list gives an empty list, so the district spinner is emptied
        // rather than left holding the previous city's districts.
        if ((entity == null) || (entity.getSub() == null)) {
            districts = new ArrayList<CityEntity>();
        } else {
            districts = entity.getSub();
        }
        activity.districtAdapter.setItems(districts);
        activity.districtAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing the selection leaves the district list as it is.
     */
    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {

    }

    final AreaSelectActivity activity;
}
