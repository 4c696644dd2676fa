/*
 * Adds view binding and thread routing to VipUpgradeActivity for the VIP upgrade screen. View and
 * toast updates, the balance check and both upgrade outcome handlers are posted to a main-looper
 * Handler as runnables. requestUpgrade, refreshAfterUpgrade and verifyUpgradeResult run on
 * BackgroundExecutor instead. The callSuper methods expose the parent's own implementations,
 * bypassing these overrides. onCreate sets app before the parent's onCreate and then sets the
 * layout; onViewChanged binds the upgrade button and intro web view and calls initViews.
 */
package com.bm.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.bm.BMApplication_;
import com.bm.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VipTipAcitivity_ extends VipUpgradeActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so everything posted here runs on the UI thread regardless of the
     * calling thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void setViewVisibility(final View view, final int visibility) {
        handler.post(new VipTipViewRunnable(this, view, visibility));
    }

    @Override
    public final void showToastOnUiThread(final String message) {
        handler.post(new VipTipMessageRunnable(this, message));
    }

    @Override
    public final void showToastById(final int position) {
        handler.post(new VipTipPositionRunnable(this, position));
    }

    @Override
    public final void checkBalanceAndUpgrade() {
        // Unlike the upgrade request, the balance check is posted to the UI thread rather than run
        // on a background thread.
        handler.post(new VipTipInitRunnable(this));
    }

    @Override
    public final void requestUpgrade() {
        // The anonymous task calls VipTipAcitivity_.super to reach the parent method. Calling
        // requestUpgrade itself would only queue yet another task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public final void execute() {
                try {
                    VipTipAcitivity_.super.requestUpgrade();
                } catch (Throwable e) {
                    // The failure is passed to the default uncaught exception handler instead of
                    // being dropped on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public final void showUpgradeFailed() {
        handler.post(new VipTipCloseRunnable(this));
    }

    @Override
    public final void showUpgradeSuccess() {
        handler.post(new VipTipRefreshRunnable(this));
    }

    @Override
    public final void refreshAfterUpgrade() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public final void execute() {
                try {
                    // Uses the same pattern as requestUpgrade: the parent's refresh runs on the
                    // executor thread.
                    VipTipAcitivity_.super.refreshAfterUpgrade();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public final void verifyUpgradeResult() {
        // Returns before the verification runs; VipTipBackgroundTask carries this activity to the
        // executor.
        BackgroundExecutor.execute(new VipTipBackgroundTask(this, "", ""));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so app is already assigned while the parent's creation code
        // runs.
        app = BMApplication_.getInstance();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.vip_tip_acitivity_layout);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        upgradeButton = (Button) hasViews.findViewById(R.id.upgrade_button);
        introWebView = (WebView) hasViews.findViewById(R.id.intro_webview);

        // initViews runs after the button and web view fields are assigned, and again after any
        // later setContentView.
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

    void callSuperSetViewVisibility(View view, int visibility) {
        super.setViewVisibility(view, visibility);
    }

    void callSuperShowToast8(String message) {
        super.showToastOnUiThread(message);
    }

    void callSuperShowToastById(int position) {
        super.showToastById(position);
    }

    void callSuperCheckBalanceAndUpgrade() {
        super.checkBalanceAndUpgrade();
    }

    void callSuperShowUpgradeFailed() {
        super.showUpgradeFailed();
    }

    void callSuperShowUpgradeSuccess() {
        super.showUpgradeSuccess();
    }

    void callSuperVerifyUpgradeResult() {
        super.verifyUpgradeResult();
    }
}
