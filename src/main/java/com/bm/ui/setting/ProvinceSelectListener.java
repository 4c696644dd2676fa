/*
 * Cascades a province choice in AreaSelectActivity down the other two spinners. The city spinner
 * gets the province's cities, and the district spinner gets the first city's districts. Both move
 * to their first entry, and then areaText is rewritten from the three selections. Because it
 * resets the lower levels, it is attached only after the activity has restored an incoming area.
 */
package com.bm.ui.setting;

import android.view.View;
import android.widget.AdapterView;

import com.bm.data.entity.CityEntity;
import com.bm.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final AreaSelectActivity activity;
    
    ProvinceSelectListener(AreaSelectActivity areaselectactivity)
    {
        activity = areaselectactivity;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
    	Logger.logToLogcat("选择省份");
        CityEntity province = (CityEntity) activity.provinceAdapter.getItem(i);
        List<CityEntity> cities = new ArrayList<CityEntity>();
        List<CityEntity> districts = new ArrayList<CityEntity>();
        // A province with no cities leaves both lower spinners with empty lists, so entries from
        // the previous province are not shown.
        if(province != null && province.getSub()!= null && province.getSub().size() > 0){
            cities = province.getSub();
            // cities.get(0) cannot fail here because the list was just checked to be non-empty.
            // The districts belong to that first city, which matches the city spinner being set to
            // position 0 below.
            if(cities.get(0).getSub() != null)
            {
                districts = cities.get(0).getSub();
            }
        }
        activity.cityAdapter.setItems(cities);
        activity.cityAdapter.notifyDataSetChanged();
        activity.districtAdapter.setItems(districts);
        activity.districtAdapter.notifyDataSetChanged();
        // Both lower spinners return to position 0, so the label below is built from the first
        // city and its first district.
        activity.citySpinner.setSelection(0);
        activity.districtSpinner.setSelection(0);
        // Joins the current names with "-" and then trims the final separator. For example, P, C
        // and D become "P-C-D-" and then "P-C-D".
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
        if(stringbuffer.length() > 0)
        {
            stringbuffer.delete(stringbuffer.length() - 1, stringbuffer.length());
        }
        activity.areaText.setText(stringbuffer.toString());
    }

    /**
     * Only rebuilds the label; the city and district lists stay as they are.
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
