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

    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void showMessageRes(int resId) {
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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903124);
    }

    @Override
    public final void onViewChanged(HasViews hasviews) {
        sendCodeButton = ((Button) hasviews.findViewById(R.id.send_code));
        timer = ((Chronometer) hasviews.findViewById(R.id.timer));
        agreementButton = ((Button) hasviews.findViewById(R.id.read_agreement));
        codeField = ((EditTextPlus) hasviews.findViewById(R.id.register_code));
        phoneField = ((EditTextPlus) hasviews.findViewById(R.id.register_phone));
        formView = hasviews.findViewById(R.id.register_form);
        agreeCheckBox = ((CheckBox) hasviews.findViewById(R.id.agree_check_box));
        passwordField = ((EditTextPlus) hasviews.findViewById(R.id.register_password));
        setupViews();
    }

    @Override
    public final void setContentView(int i) {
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
}
