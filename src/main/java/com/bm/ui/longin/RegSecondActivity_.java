/*
 * Subclass of RegSecondActivity that binds the card field and the skip and proceed buttons, then
 * moves its overridden calls onto a thread. onCreate registers this instance with a private
 * notifier during super.onCreate and then sets the layout, which leads to onViewChanged and
 * setupViews. showDialog, showMessageRes, setBusy and clearBusy post to a main-looper handler, and
 * submitCard runs a task on BackgroundExecutor. The static access methods reach the parent's
 * implementations through private super helpers.
 */
package com.bm.ui.longin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bm.R;
import com.chat.ui.components.EditTextPlus;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegSecondActivity_ extends RegSecondActivity implements HasViews, OnViewChangedListener
{

    /**
     * Main-looper handler, so posted runnables run on the UI thread even when the caller is a
     * background task.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    static void access$1600(RegSecondActivity_ activity) {
        activity.superClearBusy();
    }

    static void access$1700(RegSecondActivity_ activity, int message) {
        activity.superShowMessageRes(message);
    }

    /**
     * Both ints are passed on to the parent's showDialog in the order they were received.
     */
    static void access$1800(RegSecondActivity_ activity, int message, int title) {
        activity.superShowDialog(message, title);
    }

    static void access$1900(RegSecondActivity_ activity, String value) {
        activity.superSubmitCard(value);
    }

    static void access$2000(RegSecondActivity_ activity) {
        activity.superSetBusy();
    }

    @Override
    public final void showDialog(int resIcon, int resId) {
        handler.post(new SecondActivityTwoIntRunnable(this, resIcon, resId));
    }

    @Override
    public final void submitCard(String card)
    {
        // The card string goes to the task's constructor; the work runs later on a
        // BackgroundExecutor thread, not the caller's.
        BackgroundExecutor.execute(new SecondActivitySubmitTask(this, "", "", card));
    }

    @Override
    public final void showMessageRes(int resId) {
        handler.post(new SecondActivityIntRunnable(this, resId));
    }

    @Override
    public final void setBusy() {
        handler.post(new SecondActivityResetRunnable(this));
    }

    @Override
    public final void clearBusy() {
        handler.post(new SecondActivityRunnable(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The private notifier is current only while the parent's onCreate runs, so the
        // registration lands in it and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the setContentView override; the three view fields are
        // null before this.
        setContentView(R.layout.regist_activity_second);
    }

    @Override
    public final void onViewChanged(HasViews hasviews) {
        cardField = ((EditTextPlus) hasviews.findViewById(R.id.second_step_car_card_field));
        skipButton = ((Button) hasviews.findViewById(R.id.second_step_skip_btn));
        nextButton = ((Button) hasviews.findViewById(R.id.second_step_proceed_btn));
        // setupViews runs after all three lookups, so it can rely on the fields being assigned
        // when the ids exist in the layout.
        setupViews();
    }

    @Override
    public final void setContentView(int i)
    {
        // Each overload notifies after super, so a layout set later also rebinds the fields.
        super.setContentView(i);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        super.setContentView(view, layoutParams);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void superClearBusy() {
        super.clearBusy();
    }

    private void superShowMessageRes(int message) {
        super.showMessageRes(message);
    }

    private void superShowDialog(int message, int title) {
        super.showDialog(message, title);
    }

    private void superSubmitCard(String value) {
        super.submitCard(value);
    }

    private void superSetBusy() {
        super.setBusy();
    }
}
