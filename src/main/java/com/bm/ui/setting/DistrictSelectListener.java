/*
 * Keeps areaText in AreaSelectActivity in step with the district spinner. Any district selection,
 * or loss of selection, rewrites the text as the province, city and district names joined with
 * "-". Unlike the province and city listeners, it changes no adapter.
 */
package com.bm.ui.setting;

import android.view.View;
import android.widget.AdapterView;

import com.bm.data.entity.CityEntity;

final class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
    final AreaSelectActivity activity;
    
    DistrictSelectListener(AreaSelectActivity areaselectactivity)
    {
        activity = areaselectactivity;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Reads all three spinners rather than only the clicked item, so the label shows the full
        // path, for example "P-C-D". A level with no selected item is left out.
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
        // Removes the separator left after the last name present.
        if(stringbuffer.length() > 0)
        {
            stringbuffer.delete(stringbuffer.length() - 1, stringbuffer.length());
        }
        activity.areaText.setText(stringbuffer.toString());
    }

    /**
     * Performs the same text rebuild when the district spinner loses its selection.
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
