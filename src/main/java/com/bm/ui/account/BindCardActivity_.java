/*
 * Binds the bind-card screen's views and moves bindCardInBackground onto a worker thread. onCreate
 * runs the base onCreate with this activity's notifier current, then sets the layout. Each
 * setContentView overload fires the notifier, and onViewChanged looks up the edit box and the
 * clear button before running initViews.
 */
package com.bm.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bm.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindCardActivity_ extends BaseBindCardActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the registration below goes to this activity's notifier; the earlier
        // notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bind_card);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        clearButton = ((ImageView) hasViews.findViewById(R.id.clearButton));
        cardNumberEdit = ((EditText) hasViews.findViewById(R.id.cardNumberEdit));
        // initViews uses both views and pre-fills the card number, so it must follow the lookups.
        initViews();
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

    @Override
    public void bindCardInBackground() {
        // Returns as soon as the task is queued. The base method runs later on the executor's
        // thread, so BindCardTask does not wait for the contact sync to finish.
        BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BindCardActivity_.super.bindCardInBackground();
                } catch (Throwable e) {
                    // Any throwable goes to the process-wide default uncaught-exception handler
                    // instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
