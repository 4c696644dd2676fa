/*
 * Binds the phone booking screen for PhoneBookingActivity and then initializes it. onCreate swaps
 * in a private OnViewChangedNotifier around the parent's onCreate, so this activity's listener
 * registers on it, then restores the previous notifier and sets the booking layout. Every
 * setContentView override notifies, which runs onViewChanged to assign the seven views and call
 * initViews.
 */
package com.bm.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderActivity_ extends PhoneBookingActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring right after super.onCreate limits this notifier to listeners registered during
        // it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_phone_booking);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        codeEdit = (EditText) hasViews.findViewById(R.id.ed_mobile_code);
        hospitalNameText = (TextView) hasViews.findViewById(R.id.tv_work_hospital);
        phoneEdit = (EditText) hasViews.findViewById(R.id.ed_dial_number);
        doctorNameText = (TextView) hasViews.findViewById(R.id.tv_dialog);
        priceText = (TextView) hasViews.findViewById(R.id.tv_work_employ);
        submitButton = (Button) hasViews.findViewById(R.id.bt_phone_ok);
        timepartText = (TextView) hasViews.findViewById(R.id.tv_work_department);

        // initViews runs only after all seven fields are set. Any later setContentView call would
        // look the views up again and rerun it.
        initViews();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

}
