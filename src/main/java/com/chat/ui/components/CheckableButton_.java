/*
 * Subclass of CheckableButton that hooks into the AndroidAnnotations view-changed notification.
 * Each constructor registers the instance with its own notifier. The first onFinishInflate fires
 * that notifier, so onViewChanged runs initViews once the inflated child views exist.
 */
package com.chat.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckableButton_ extends CheckableButton implements HasViews, OnViewChangedListener {

	private boolean notifiedViewChanged = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public CheckableButton_(Context context) {
		super(context);
		init();
	}

	public CheckableButton_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CheckableButton_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Swaps in this instance's notifier so the registration lands on it and not on whatever
		// notifier is current. The previous notifier is then restored so other views registering
		// later are unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// The flag makes the notification, and so initViews, happen at most once even if
		// onFinishInflate is called again.
		if (!notifiedViewChanged) {
			notifiedViewChanged = true;
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		initViews();
	}
}
