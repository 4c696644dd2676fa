/*
 * Binds the order-detail screen's views and reroutes six base-class methods by thread. onCreate
 * runs the base onCreate with this activity's notifier current and then sets the layout. Each
 * setContentView overload fires the notifier, and onViewChanged looks up eleven views before
 * calling setupViews. checkOrderStatus and pay are queued on the BackgroundExecutor. showMessage,
 * showMessageRes, refreshButton and startCountdown are posted to a main-looper Handler. None of
 * the six waits for the base code to finish.
 */
package com.bm.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.bm.R;

import java.util.Date;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of OrderDetailAcitivity that moves UI methods onto the main thread and network-style
 * methods onto a worker.
 */
public final class OrderDetailAcitivity_ extends OrderDetailAcitivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The notifier swap around this call makes the registration above land on this activity's
        // own notifier.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        descriptionText = ((TextView) hasViews.findViewById(R.id.text_description));
        orderNumberText = ((TextView) hasViews.findViewById(R.id.text_order_number));
        actionButton = ((Button) hasViews.findViewById(R.id.actionButton));
        priceText = ((TextView) hasViews.findViewById(R.id.text_price));
        phoneText = ((TextView) hasViews.findViewById(R.id.text_phone));
        reserveTimeText = ((TextView) hasViews.findViewById(R.id.text_make_time));
        hospitalNameText = ((TextView) hasViews.findViewById(R.id.text_hospital_name));
        statusText = ((TextView) hasViews.findViewById(R.id.text_order_status));
        doctorNameText = ((TextView) hasViews.findViewById(R.id.text_doctor_name));
        countdownTimer = ((Chronometer) hasViews.findViewById(R.id.countdownTimer));
        createTimeText = ((TextView) hasViews.findViewById(R.id.text_create_time));
        // setupViews is reached only after all eleven fields are assigned; a view missing from the
        // layout leaves its field null.
        setupViews();
    }

    /**
     * Bound to the main looper, which is already running when an activity is constructed. The
     * posting wrappers below therefore work from any calling thread, including the worker that
     * runs checkOrderStatus or pay.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void showMessageRes(final int message) {
        // Posting defers the base call even when the caller is already on the main thread.
        // Undelayed posts run in the order they were made, so a message queued before
        // refreshButton runs before it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                OrderDetailAcitivity_.super.showMessageRes(message);
            }
        });
    }

    @Override
    public void refreshButton() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OrderDetailAcitivity_.super.refreshButton();
            }
        });
    }

    @Override
    public void checkOrderStatus(final boolean alertEnabled) {
        // Returns once the task is queued. alertEnabled is captured as a final parameter and
        // passed to the base method on the executor's thread.
        BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    OrderDetailAcitivity_.super.checkOrderStatus(alertEnabled);
                } catch (Throwable e) {
                    // Throwables go to the default uncaught-exception handler so a failure on the
                    // worker is reported rather than lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void pay() {
        // Same pattern as checkOrderStatus. The base pay body runs on a worker thread, where
        // Android views must not be touched directly; the posted methods are the route back to the
        // main thread.
        BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    OrderDetailAcitivity_.super.pay();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showMessage(final String message) {
        // The message string is captured as a final parameter and shown later on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                OrderDetailAcitivity_.super.showMessage(message);
            }
        });
    }

    @Override
    public void startCountdown(final Date endDate, final long startTime) {
        // endDate and startTime are captured unchanged. The call returns before the countdown
        // starts, and the base method then runs on the main thread, where work on views such as
        // the Chronometer has to happen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                OrderDetailAcitivity_.super.startCountdown(endDate, startTime);
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
