/*
 * Posted with a 100 ms delay by AreaSelectActivity. It attaches the province, city and district
 * listeners after any initial selection has been restored.
 */
package com.bm.ui.setting;

final class SpinnerListenerSetter implements Runnable {
    final AreaSelectActivity activity;
    
    SpinnerListenerSetter(AreaSelectActivity areaselectactivity)
    {
        activity = areaselectactivity;
    }

    public final void run()
    {
        activity.provinceSpinner.setOnItemSelectedListener(activity.provinceListener);
        activity.citySpinner.setOnItemSelectedListener(activity.cityListener);
        activity.districtSpinner.setOnItemSelectedListener(activity.districtListener);
    }
}
