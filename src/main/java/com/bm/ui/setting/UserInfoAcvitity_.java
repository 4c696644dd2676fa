/*
 * Extends ProfileEditActivity so that, once the layout is set, onViewChanged binds the profile's
 * text fields, their clickable rows and the avatar ImageView, then calls initViews. onCreate
 * briefly makes this instance's OnViewChangedNotifier current to register the activity on it, runs
 * the parent onCreate, restores the earlier notifier and loads the layout; each setContentView
 * overload notifies after the parent call, which triggers the binding.
 */
package com.bm.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoAcvitity_ extends ProfileEditActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserInfoAcvitity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = onViewChangedNotifier_;
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
        setContentView(0x7f03006f);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Rows are held as plain View while the text fields are cast to TextView; a view of the
        // wrong type with one of these ids throws ClassCastException, and an id not in the layout
        // leaves its field null.
        areaText = (TextView)hasviews.findViewById(0x7f0c0236);
        dueDateRow = hasviews.findViewById(0x7f0c0241);
        weightText = (TextView)hasviews.findViewById(0x7f0c023e);
        areaRow = hasviews.findViewById(0x7f0c0234);
        birthdayText = (TextView)hasviews.findViewById(0x7f0c0245);
        usernameText = (TextView)hasviews.findViewById(0x7f0c0233);
        heightText = (TextView)hasviews.findViewById(0x7f0c018e);
        dueDateText = (TextView)hasviews.findViewById(0x7f0c0242);
        nicknameText = (TextView)hasviews.findViewById(0x7f0c0233);
        avatarView = (ImageView)hasviews.findViewById(0x7f0c0231);
        weightRow = hasviews.findViewById(0x7f0c023d);
        heightRow = hasviews.findViewById(0x7f0c023a);
        nicknameRow = hasviews.findViewById(0x7f0c0232);
        birthdayRow = hasviews.findViewById(0x7f0c0191);
        initViews();
    }

    public void setContentView(int i)
    {
        // Notifying after super.setContentView makes findViewById search the newly installed
        // layout rather than the old one.
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
