/*
 * Completes TalkSetupActivity. showDoctor posts a ShowDoctorRunnable to a main-looper Handler, and
 * loadDoctor hands a ClearChatTask to BackgroundExecutor. The static callSuperLoadDoctor and
 * callSuperShowDoctor reach the TalkSetupActivity versions through private super methods, since
 * the overrides only post or schedule. onCreate runs the superclass creation with this instance's
 * notifier active and then sets the layout. Each setContentView overload fires onViewChanged,
 * which binds the doctor card, its text and image views, and the clear and close buttons, and then
 * runs init.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.data.entity.Doctor;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkSetupActivity_ extends TalkSetupActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so ShowDoctorRunnable runs on the main thread whichever thread
     * calls showDoctor.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted tasks to reach the superclass implementations
    static void callSuperLoadDoctor(TalkSetupActivity_ activity) {
        activity.superLoadDoctor();
    }

    static void callSuperShowDoctor(TalkSetupActivity_ activity, Doctor doctor) {
        activity.superShowDoctor(doctor);
    }

    @Override
    public final void showDoctor(final Doctor doctor) {
        // The doctor is posted as given, and the superclass handles it on the main thread after
        // this call returns.
        handler.post(new ShowDoctorRunnable(this, doctor));
    }

    @Override
    public final void loadDoctor() {
        // Runs on the executor's thread, so the caller returns before the task finishes.
        BackgroundExecutor.execute(new ClearChatTask(this, "", ""));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903147);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // doctorCard, clearButton and closeButton are kept as plain Views with no cast, while the
        // other fields are cast to TextView or ImageView.
        doctorCard = hasViews.findViewById(2131493157);
        hospitalView = ((TextView) hasViews.findViewById(2131493161));
        nameView = ((TextView) hasViews.findViewById(2131493159));
        clearButton = hasViews.findViewById(2131493411);
        closeButton = hasViews.findViewById(2131493409);
        titleView = ((TextView) hasViews.findViewById(2131493160));
        avatarView = ((ImageView) hasViews.findViewById(2131493158));
        departmentView = ((TextView) hasViews.findViewById(2131493162));
        // init runs only after every field above has been assigned.
        init();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    private void superLoadDoctor() {
        super.loadDoctor();
    }

    private void superShowDoctor(Doctor doctor) {
        super.showDoctor(doctor);
    }

}
