/*
 * Subclass of DoctorDetailActivity that binds its eleven views to the layout and then calls
 * initViews. onCreate sets the layout after restoring the previous notifier. setContentView
 * notifies, and onViewChanged assigns every field from the content view before initViews runs, so
 * initViews can rely on all of them. Each setContentView overload repeats the binding and
 * initViews.
 */
package com.bm.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.ui.components.TimeTablePanel;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoctorDetailActivity_ extends DoctorDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public final void onCreate(final Bundle savedInstanceState) {
        // This instance's notifier is current only while super.onCreate runs, so listeners
        // registered then, including this one, attach to it. The earlier notifier is restored
        // afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903097);
    }

    public final void onViewChanged(HasViews hasViews) {
        this.deptText = (TextView) hasViews.findViewById(2131493162);
        this.addFriendButton = (Button) hasViews.findViewById(2131493163);
        this.technicalText = (TextView) hasViews.findViewById(2131493160);
        this.chatButton = (Button) hasViews.findViewById(2131493167);
        // detailView stays a plain View, so it needs no cast.
        this.detailView = hasViews.findViewById(2131493157);
        this.nameText = (TextView) hasViews.findViewById(2131493159);
        this.avatarImage = (ImageView) hasViews.findViewById(2131493158);
        this.timePartContainer = (LinearLayout) hasViews.findViewById(2131493166);
        this.hospitalText = (TextView) hasViews.findViewById(2131493161);
        this.timeTablePanel = (TimeTablePanel) hasViews.findViewById(2131493164);
        this.priceText = (TextView) hasViews.findViewById(2131493165);
        // Runs after all eleven fields are assigned; a view missing from the layout leaves its
        // field null.
        initViews();
    }

    public final void setContentView(int layoutResID)  {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged(this);
    }

    public final void setContentView(View view)  {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    public final void setContentView(View view, ViewGroup.LayoutParams params)  {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }
}
