/*
 * ContactListActivity subclass that moves its three contact-loading hooks onto the right threads.
 * loadContacts runs on BackgroundExecutor through ActivityBackgroundTask. markLoadStart and
 * updateContacts are posted to a main-looper handler through PrimaryDoctorLoadRunnable and
 * PrimaryDoctorListRunnable. The static methods give those helpers a path to the private methods
 * that call the inherited versions, so the actual work runs in ContactListActivity and not in
 * these overrides. onCreate installs this class's notifier only while super.onCreate runs.
 */
package com.bm.ui.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bm.data.entity.ContactInfo;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrimaryDoctorActivity_ extends ContactListActivity
    implements HasViews
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread even when updateContacts
     * is called from the background task.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Used by the posted runnables and the background task to reach the superclass implementations
    static void runBackgroundTask(PrimaryDoctorActivity_ activity) {
        activity.superLoadContacts();
    }

    static void callSuperLoadDoctorList(PrimaryDoctorActivity_ activity) {
        activity.superMarkLoadStart();
    }

    static void callSuperUpdateDoctorList(PrimaryDoctorActivity_ activity, List<ContactInfo> contacts) {
        activity.superUpdateContacts(contacts);
    }

    @Override
    public final void updateContacts(List<ContactInfo> contacts) {
        handler_.post(new PrimaryDoctorListRunnable(this, contacts));
    }

    @Override
    public final void loadContacts() {
        BackgroundExecutor.execute(new ActivityBackgroundTask(this, "", ""));
    }

    @Override
    public final void markLoadStart() {
        handler_.post(new PrimaryDoctorLoadRunnable(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        notifier_.notifyViewChanged(this);
    }

    /**
     * These call super directly; going through the overrides instead would only post or resubmit
     * the work again and never run the inherited load.
     */
    private void superLoadContacts() {
        super.loadContacts();
    }

    private void superMarkLoadStart() {
        super.markLoadStart();
    }

    private void superUpdateContacts(List<ContactInfo> contacts) {
        super.updateContacts(contacts);
    }
}
