/*
 * Subclass of RegThirdActivity that binds the profile rows, their value texts and the submit
 * button, and routes each overridden call to a thread. onCreate registers with a private notifier
 * during super.onCreate and then sets the layout, and the resulting notification drives
 * onViewChanged and then initViews. onLoginFailed, showMessage, disableSubmit, onSuccess,
 * openMainActivity and showLoadingDialog post runnables to a main-looper handler, while
 * saveProfile and login each start a task on BackgroundExecutor. Static access methods and private
 * super helpers give a path to the parent's own implementations that skips these overrides.
 */
package com.bm.ui.longin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegThirdActivity_ extends RegThirdActivity implements HasViews, OnViewChangedListener {

    /**
     * Tied to the main looper, so all posted work runs on the UI thread regardless of the caller's
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Forwards to the parent's onSuccess via superOnSuccess, so nothing is posted to the handler
     * on this path.
     */
    static void access$1600(RegThirdActivity_ activity) {
        activity.superOnSuccess();
    }

    static void access$1700(RegThirdActivity_ activity, String msg) {
        activity.superOnLoginFailed(msg);
    }

    static void access$1800(RegThirdActivity_ activity) {
        activity.superShowLoadingDialog();
    }

    static void access$1900(RegThirdActivity_ activity, String msg) {
        activity.superShowMessage(msg);
    }

    static void access$2000(RegThirdActivity_ activity) {
        activity.superOpenMainActivity();
    }

    static void access$2100(RegThirdActivity_ activity) {
        activity.superDisableSubmit();
    }

    static void access$2200(RegThirdActivity_ activity) {
        activity.superSaveProfile();
    }

    static void access$2300(RegThirdActivity_ activity) {
        activity.superLogin();
    }

    @Override
    public final void onLoginFailed(String message) {
        // The message string is handed to the runnable as given; showing it waits for the main
        // thread.
        handler.post(new ErrorRunnable(this, message));
    }

    @Override
    public final void showMessage(String message) {
        handler.post(new SuccessRunnable(this, message));
    }

    @Override
    public final void saveProfile() {
        // Returns at once; the task, given two empty strings, runs on a BackgroundExecutor thread.
        BackgroundExecutor.execute(new LoginTask(this, "", ""));
    }

    @Override
    public final void disableSubmit() {
        handler.post(new ResumeRunnable(this));
    }

    @Override
    public final void onSuccess() {
        handler.post(new OpenMainRunnable(this));
    }

    @Override
    public final void openMainActivity() {
        handler.post(new SaveProfileRunnable(this));
    }

    @Override
    public final void login() {
        // Like saveProfile, this only queues a task and returns, so callers cannot assume the work
        // is done afterwards.
        BackgroundExecutor.execute(new SaveProfileTask(this, "", ""));
    }

    @Override
    public final void showLoadingDialog() {
        handler.post(new DisableSubmitRunnable(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Swapping in the private notifier before registering puts this listener in it; the
        // previous notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The resulting notifyViewChanged call binds the fields below, so none of them is set
        // before this line.
        setContentView(R.layout.regist_activity_third);
    }

    @Override
    public final void onViewChanged(HasViews hasviews) {
        weightRow = hasviews.findViewById(R.id.weight_row);
        submitButton = ((Button) hasviews.findViewById(R.id.submit));
        birthdayRow = hasviews.findViewById(R.id.due_time_row);
        birthdayText = ((TextView) hasviews.findViewById(R.id.due_time_value));
        nicknameRow = hasviews.findViewById(R.id.nickname_row);
        nicknameText = ((TextView) hasviews.findViewById(R.id.nickname_value));
        heightRow = hasviews.findViewById(R.id.height_row);
        heightText = ((TextView) hasviews.findViewById(R.id.height_value));
        weightText = ((TextView) hasviews.findViewById(R.id.weight_value));
        // initViews runs after all nine lookups, so it can use every field.
        initViews();
    }

    @Override
    public final void setContentView(int layoutId) {
        // Notifying after super means the lookups in onViewChanged see the new layout.
        super.setContentView(layoutId);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Calls super explicitly; calling onSuccess here would dispatch to the override above and post
     * again instead.
     */
    private void superOnSuccess() {
        super.onSuccess();
    }

    private void superOnLoginFailed(String msg) {
        super.onLoginFailed(msg);
    }

    private void superShowLoadingDialog() {
        super.showLoadingDialog();
    }

    private void superShowMessage(String msg) {
        super.showMessage(msg);
    }

    private void superOpenMainActivity() {
        super.openMainActivity();
    }

    private void superDisableSubmit() {
        super.disableSubmit();
    }

    private void superSaveProfile() {
        super.saveProfile();
    }

    private void superLogin() {
        super.login();
    }
}
