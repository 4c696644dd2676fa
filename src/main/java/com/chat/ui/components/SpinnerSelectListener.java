/*
 * Spinner listener that copies the chosen entry into the bean's value, and shows the save button
 * only while that value differs from the baseline stored for the bean's id.
 */
package com.chat.ui.components;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.bm.data.entity.ui.CheckBean;
import com.bm.util.Util;

import java.util.Map;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    private final Map<String, String> values;

    private final CheckBean bean;

    private final Button saveButton;

    SpinnerSelectListener(Map<String, String> values, CheckBean bean, Button saveButton) {
        this.values = values;
        this.bean = bean;
        this.saveButton = saveButton;
    }

    @Override
    public void onItemSelected(
            AdapterView<?> parent, View view,
            int position, long id) {
        String key = bean.getId();
        // The baseline is read before the bean changes: with baseline "2", choosing "3" shows the
        // save button and choosing "2" again hides it.
        String oldValue = values.get(key);
        bean.setValue((String) parent.getAdapter().getItem(position));
        if (Util.equalsAsString(oldValue, bean.getValue())) {
            saveButton.setVisibility(View.INVISIBLE);
        } else {
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
