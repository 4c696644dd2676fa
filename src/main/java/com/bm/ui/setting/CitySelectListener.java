/*
 * Reacts to a city choice in AreaSelectActivity by loading that city's districts into the district
 * spinner. It then rewrites areaText from the three current selections.
 */
package com.bm.ui.setting;

import android.view.View;
import android.widget.AdapterView;

import com.bm.data.entity.CityEntity;

import java.util.ArrayList;
import java.util.List;

final class CitySelectListener implements AdapterView.OnItemSelectedListener {
    final AreaSelectActivity activity;
    
    CitySelectListener(AreaSelectActivity areaselectactivity)
    {
        activity = areaselectactivity;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        CityEntity city = (CityEntity) activity.cityAdapter.getItem(i);
        List<CityEntity> districts = new ArrayList<CityEntity>();
        // A city with a null or empty district list gets a fresh empty list, so the previous
        // city's districts are cleared rather than kept.
        if(city != null && city.getSub()!= null && city.getSub().size() > 0)
        {
            districts = city.getSub();
        }
        activity.districtAdapter.setItems(districts);
        activity.districtAdapter.notifyDataSetChanged();
        // The district goes back to the first entry, so the label below names a district of the
        // new city.
        activity.districtSpinner.setSelection(0);
        // Builds the label by appending each non-null selection followed by "-". For example,
        // province P, city C and no district give "P-C-".
        StringBuffer stringbuffer = new StringBuffer();
        CityEntity cityentity1 = (CityEntity)activity.provinceSpinner.getSelectedItem();
        if(cityentity1 != null)
        {
            stringbuffer.append(cityentity1.getName());
            stringbuffer.append("-");
        }
        CityEntity cityentity2 = (CityEntity)activity.citySpinner.getSelectedItem();
        if(cityentity2 != null)
        {
            stringbuffer.append(cityentity2.getName());
            stringbuffer.append("-");
        }
        CityEntity cityentity3 = (CityEntity)activity.districtSpinner.getSelectedItem();
        if(cityentity3 != null)
        {
            stringbuffer.append(cityentity3.getName());
            stringbuffer.append("-");
        }
        // Drops the last separator, so "P-C-" becomes "P-C". With nothing selected the buffer
        // stays empty and areaText is cleared.
        if(stringbuffer.length() > 0)
        {
            stringbuffer.delete(stringbuffer.length() - 1, stringbuffer.length());
        }
        activity.areaText.setText(stringbuffer.toString());
    }

    /**
     * Rebuilds the same label but leaves the district list unchanged.
     */
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
        StringBuffer stringbuffer = new StringBuffer();
        CityEntity cityentity = (CityEntity)activity.provinceSpinner.getSelectedItem();
        if(cityentity != null)
        {
            stringbuffer.append(cityentity.getName());
            stringbuffer.append("-");
        }
        CityEntity cityentity1 = (CityEntity)activity.citySpinner.getSelectedItem();
        if(cityentity1 != null)
        {
            stringbuffer.append(cityentity1.getName());
            stringbuffer.append("-");
        }
        CityEntity cityentity2 = (CityEntity)activity.districtSpinner.getSelectedItem();
        if(cityentity2 != null)
        {
            stringbuffer.append(cityentity2.getName());
            stringbuffer.append("-");
        }
        if(stringbuffer.length() > 0)
        {
            stringbuffer.delete(stringbuffer.length() - 1, stringbuffer.length());
        }
        activity.areaText.setText(stringbuffer.toString());
    }
}
