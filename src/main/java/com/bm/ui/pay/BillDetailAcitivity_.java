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
        // This notifier is current only during super.onCreate, so views injected there report to
        // this activity. The previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which binds the fields and then calls bindOrder. The fields are
        // null before this.
        setContentView(R.layout.bill_detail_acitivity_layout);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        productNameText = (TextView) hasViews.findViewById(R.id.product_name_text);
        amountText = (TextView) hasViews.findViewById(R.id.amount_text);
        orderNumberText = (TextView) hasViews.findViewById(R.id.order_number_text);
        fundingSourcesText = (TextView) hasViews.findViewById(R.id.funding_sources_text);
        createDateText = (TextView) hasViews.findViewById(R.id.order_createdate_text);
        balanceText = (TextView) hasViews.findViewById(R.id.balance_text);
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
