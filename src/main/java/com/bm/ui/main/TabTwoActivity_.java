package com.bm.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of CommunicationActivity (the contacts tab) that binds its views and runs
 * refreshStatus on a background executor.
 */
public final class TabTwoActivity_ extends CommunicationActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_communication);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        newFriendEntry = hasViews.findViewById(R.id.new_friend_entry);
        searchEntry = ((Button) hasViews.findViewById(R.id.search_entry));
        cogEntry = hasViews.findViewById(R.id.cog_entry);
        platformEntry = hasViews.findViewById(R.id.platform_entry);
        newFriendBadge = ((TextView) hasViews.findViewById(R.id.new_friend_badge));
        doctorBadge = ((TextView) hasViews.findViewById(R.id.doctor_badge));
        primaryDoctorBadge = ((TextView) hasViews.findViewById(R.id.primary_doctor_badge));
        doctorListEntry = ((TextView) hasViews.findViewById(R.id.doctor_list_entry));
        customServiceEntry = ((TextView) hasViews.findViewById(R.id.custom_service_entry));
        h24Badge = ((TextView) hasViews.findViewById(R.id.h24_badge));
        pdBadge = ((TextView) hasViews.findViewById(R.id.pd_badge));
        unreadBadge = ((TextView) hasViews.findViewById(R.id.unread_badge));
        friendListEntry = hasViews.findViewById(R.id.friend_list_entry);
        publicListEntry = hasViews.findViewById(R.id.public_list_entry);
        initViews();
    }

    @Override
    public void refreshStatus() {
        BackgroundExecutor.execute(new TabTwoRefreshTask(this, "", ""));
    }

    // 在后台任务中执行父类的刷新逻辑
    void superRefreshStatus() {
        super.refreshStatus();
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
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
