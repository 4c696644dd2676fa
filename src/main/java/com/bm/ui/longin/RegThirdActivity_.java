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

    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onLoginFailed(String message) {
        handler.post(new ErrorRunnable(this, message));
    }

    @Override
    public final void showMessage(String message) {
        handler.post(new SuccessRunnable(this, message));
    }

    @Override
    public final void saveProfile() {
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
        BackgroundExecutor.execute(new SaveProfileTask(this, "", ""));
    }

    @Override
    public final void showLoadingDialog() {
        handler.post(new DisableSubmitRunnable(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.regist_activity_third);
    }

    @Override
    public final void onViewChanged(HasViews hasviews) {
        weightRow = hasviews.findViewById(R.id.register_weight);
        submitButton = ((Button) hasviews.findViewById(R.id.submit_profile));
        birthdayRow = hasviews.findViewById(R.id.register_birthday);
        birthdayText = ((TextView) hasviews.findViewById(R.id.date_text));
        nicknameRow = hasviews.findViewById(R.id.register_nickname);
        nicknameText = ((TextView) hasviews.findViewById(R.id.nick_text));
        heightRow = hasviews.findViewById(R.id.register_height);
        heightText = ((TextView) hasviews.findViewById(R.id.height_text));
        weightText = ((TextView) hasviews.findViewById(R.id.weight_text));
        initViews();
    }

    @Override
    public final void setContentView(int layoutId) {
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
}
