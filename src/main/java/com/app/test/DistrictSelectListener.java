/*
 * Listener for the district spinner whose callbacks do nothing; the chosen district is read only
 * when the confirm button builds the result text.
 */
package com.app.test;

import android.view.View;
import android.widget.AdapterView;

final class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
    DistrictSelectListener(final AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {

    }

    final AreaSelectActivity activity;
}
