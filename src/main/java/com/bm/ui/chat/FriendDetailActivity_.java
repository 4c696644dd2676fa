/*
 * Subclass of ContactDetailActivity that binds its six views, runs loadUserInfo on a background
 * executor and delivers showUserInfo on the main thread. Both overrides hand the work to helper
 * objects, BackgroundLoadTask and UserInfoRunnable. The static callSuper methods give such helpers
 * a route to the base-class implementations that skips these overrides. onCreate sets the layout
 * after restoring the notifier, so onViewChanged binds the fields and then calls initViews.
 */
package com.bm.ui.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.data.entity.UserInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendDetailActivity_ extends ContactDetailActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so runnables posted from any thread run on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Reaches the base loadUserInfo; calling loadUserInfo itself would hit the override and queue
	 * another background task.
	 */
	static void callSuperLoadUserInfo(FriendDetailActivity_ activity) {
		activity.superLoadUserInfo();
	}

	/**
	 * Reaches the base showUserInfo; calling showUserInfo would hit the override and only post
	 * again.
	 */
	static void callSuperShowUserInfo(FriendDetailActivity_ activity, UserInfo userInfo) {
		activity.superShowUserInfo(userInfo);
	}

	@Override
	public final void showUserInfo(UserInfo userInfo) {
		final Handler handler = this.handler;
		Runnable r = new UserInfoRunnable(this, userInfo);
		// post always queues, so the display is deferred even when this is called on the main
		// thread.
		handler.post(r);
	}

	@Override
	public final void loadUserInfo() {
		BackgroundExecutor.execute(new BackgroundLoadTask(this, "", ""));
	}

	public final void onCreate(final Bundle savedInstanceState) {
		// Swaps in this instance's notifier during super.onCreate so the listener registration
		// lands there, then restores the previous one.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(2130903103);
	}
	
	public final void onViewChanged(HasViews hasViews) {
		this.chatButton = (Button) hasViews.findViewById(2131493204);
		this.nameText = (TextView) hasViews.findViewById(2131493197);
		this.mobileText = (TextView) hasViews.findViewById(2131493199);
		this.sendButton = (Button) hasViews.findViewById(2131493202);
		this.avatarImage = (ImageView) hasViews.findViewById(2131493195);
		this.areaText = (TextView) hasViews.findViewById(2131493201);
		// Runs after all six fields are set.
		initViews();
	}
	
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.notifier.notifyViewChanged(this);
	}
	
	public final void setContentView(View view) {
		super.setContentView(view);
		this.notifier.notifyViewChanged(this);
	}
	
	public final void setContentView(View view,  ViewGroup.LayoutParams layoutparams) {
		super.setContentView(view, layoutparams);
		this.notifier.notifyViewChanged(this);
	}

	private void superLoadUserInfo() {
		super.loadUserInfo();
	}

	private void superShowUserInfo(UserInfo userInfo) {
		super.showUserInfo(userInfo);
	}
}
