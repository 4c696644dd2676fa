/*
 * Extends RechargeActivity with view binding and thread routing. showToastOnUiThread,
 * finishCanceled and finishSuccess post runnables to a main-looper Handler, while pay2 submits a
 * RechargePayTask to BackgroundExecutor. The package-private callSuper methods expose the parent's
 * own implementations, bypassing these overrides. onCreate and the setContentView overrides bind
 * four views and then call initViews.
 */
package com.bm.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeAcitivity_ extends RechargeActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void showToastOnUiThread(final String message) {
        handler.post(new RechargeMessageRunnable(this, message));
    }

    @Override
    public final void pay2() {
        // Returns at once; the payment work runs later on the executor's thread.
        BackgroundExecutor.execute(new RechargePayTask(this, "", ""));
    }

    @Override
    public final void finishCanceled() {
        handler.post(new RechargeFinishRunnable(this));
    }

    @Override
    public final void finishSuccess() {
        handler.post(new RechargeLoadRunnable(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.recharge_acitivity_layout);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        chargeView = hasViews.findViewById(R.id.charge_activ_wrapper);
        amountEdit = (EditText) hasViews.findViewById(R.id.amount_edit);
        balanceText = (TextView) hasViews.findViewById(R.id.balamce_text);
        payButton = (Button) hasViews.findViewById(R.id.pay_button);

        // Runs once the wrapper, amount field, balance text and pay button are all assigned.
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

    /**
     * Using super here reaches RechargeActivity's showToastOnUiThread directly. Calling the
     * override instead would only post another runnable.
     */
    void callSuperShowToast7(String message) {
        super.showToastOnUiThread(message);
    }

    void callSuperPay2() {
        super.pay2();
    }

    void callSuperFinishCanceled() {
        super.finishCanceled();
    }

    void callSuperFinishSuccess() {
        super.finishSuccess();
    }
}
