/*
 * Subclass of RegFirstActivity that fills its view fields and moves each overridden call onto a
 * thread. onCreate registers this instance with its own notifier while the parent creates itself,
 * then sets the layout. Every setContentView overload fires that notifier, so onViewChanged looks
 * up the eight views and calls setupViews. The UI-facing overrides post a runnable to a
 * main-looper handler and return at once, while doRegister and sendCode hand a task to
 * BackgroundExecutor. The static access methods call private helpers that invoke super, which lets
 * outside code reach RegFirstActivity's own versions without going through these overrides.
 */
package com.bm.ui.longin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;

import com.bm.R;
import com.chat.ui.components.EditTextPlus;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegFirstActivity_ extends RegFirstActivity implements HasViews, OnViewChangedListener {

    /**
     * Built on the main looper, so whatever is posted runs on the UI thread no matter which thread
     * called the posting method.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Goes through superResetSendCode rather than resetSendCode, so the caller gets the parent's
     * behaviour directly instead of another post to the handler.
     */
    static void access$1600(RegFirstActivity_ activity) {
        activity.superResetSendCode();
    }

    static void access$1700(RegFirstActivity_ activity, int message) {
        activity.superShowMessageRes(message);
    }

    static void access$1800(RegFirstActivity_ activity, String message) {
        activity.superShowMessage(message);
    }

    static void access$1900(RegFirstActivity_ activity) {
        activity.superOnCodeSent();
    }

    static void access$2000(RegFirstActivity_ activity) {
        activity.superHideProgress();
    }

    static void access$2100(RegFirstActivity_ activity) {
        activity.superStartCountdown();
    }

    static void access$2200(RegFirstActivity_ activity) {
        activity.superShowProgress();
    }

    static void access$2300(RegFirstActivity_ activity) {
        activity.superOnRegistered();
    }

    static void access$2400(RegFirstActivity_ activity) {
        activity.superSendCode();
    }

    static void access$2500(RegFirstActivity_ activity) {
        activity.superDoRegister();
    }

    @Override
    public final void showMessageRes(int resId) {
        // The message is not shown yet when this returns; it appears once the main thread runs the
        // posted runnable.
        handler.post(new FirstActivityIntRunnable(this, resId));
    }

    @Override
    public final void showMessage(String message) {
        handler.post(new FirstActivityStringRunnable(this, message));
    }

    @Override
    public final void onRegistered() {
        handler.post(new FirstActivityDisplayRunnable(this));
    }

    @Override
    public final void resetSendCode() {
        handler.post(new FirstActivityShowProgressRunnable(this));
    }

    @Override
    public final void doRegister() {
        // Returns immediately; the task runs on a BackgroundExecutor thread, with two empty
        // strings passed to its constructor.
        BackgroundExecutor.execute(new FirstActivityVerifyTask(this, "", ""));
    }

    @Override
    public final void sendCode() {
        BackgroundExecutor.execute(new FirstActivityRegisterTask(this, "", ""));
    }

    @Override
    public final void onCodeSent() {
        handler.post(new FirstActivityHideProgressRunnable(this));
    }

    @Override
    public final void startCountdown() {
        handler.post(new FirstActivityFinishRunnable(this));
    }

    @Override
    public final void showProgress() {
        handler.post(new FirstActivityNoopRunnable(this));
    }

    @Override
    public final void hideProgress() {
        handler.post(new FirstActivityResetRunnable(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this one is
        // swapped in first; restoring the previous one after super.onCreate leaves other
        // components' registrations where they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires notifyViewChanged through the override below, so the view fields are
        // still null until here.
        setContentView(2130903124);
    }

    @Override
    public final void onViewChanged(HasViews hasviews) {
        // Lookups run against the layout just set; an id absent from it gives null, and a view of
        // another type fails the cast.
        sendCodeButton = ((Button) hasviews.findViewById(R.id.first_step_send_code_btn));
        timer = ((Chronometer) hasviews.findViewById(R.id.timer));
        agreementButton = ((Button) hasviews.findViewById(R.id.agreement));
        codeField = ((EditTextPlus) hasviews.findViewById(R.id.first_step_verify_field));
        phoneField = ((EditTextPlus) hasviews.findViewById(R.id.first_step_phone));
        formView = hasviews.findViewById(R.id.first_step_form);
        agreeCheckBox = ((CheckBox) hasviews.findViewById(R.id.first_step_agree_checkbox));
        passwordField = ((EditTextPlus) hasviews.findViewById(R.id.first_step_password_field));
        // Called after every field is assigned, so setupViews may use any of them.
        setupViews();
    }

    @Override
    public final void setContentView(int i) {
        // super goes first so the new views exist when listeners are told about them.
        super.setContentView(i);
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
     * Each private helper calls super explicitly; a plain call would dispatch back to the posting
     * overrides above.
     */
    private void superResetSendCode() {
        super.resetSendCode();
    }

    private void superShowMessageRes(int message) {
        super.showMessageRes(message);
    }

    private void superShowMessage(String message) {
        super.showMessage(message);
    }

    private void superOnCodeSent() {
        super.onCodeSent();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superStartCountdown() {
        super.startCountdown();
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superOnRegistered() {
        super.onRegistered();
    }

    private void superSendCode() {
        super.sendCode();
    }

    private void superDoRegister() {
        super.doRegister();
    }
}
