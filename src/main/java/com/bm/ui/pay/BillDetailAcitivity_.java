/*
 * Binds the bill detail screen's views to the fields of PayResultActivity and then shows the
 * order. onCreate installs a private OnViewChangedNotifier while the parent's onCreate runs,
 * restores the previous notifier, and sets the pay result layout. Each setContentView override
 * then fires the notifier, which calls onViewChanged to look up the six text views and run
 * bindOrder.
 */
package com.bm.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillDetailAcitivity_ extends PayResultActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in and back out around super.onCreate means only registrations
        // made during it, including this activity's, attach to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pay_result);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        productNameText = (TextView) hasViews.findViewById(R.id.tv_pay_result_money_text);
        amountText = (TextView) hasViews.findViewById(R.id.tv_pay_result_money);
        orderNumberText = (TextView) hasViews.findViewById(R.id.tv_pay_result_number);
        fundingSourcesText = (TextView) hasViews.findViewById(R.id.tv_pay_result_type);
        createDateText = (TextView) hasViews.findViewById(R.id.tv_pay_result_time);
        balanceText = (TextView) hasViews.findViewById(R.id.tv_pay_result_banlance);
        // Called last, once all six fields hold their views.
        bindOrder();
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
