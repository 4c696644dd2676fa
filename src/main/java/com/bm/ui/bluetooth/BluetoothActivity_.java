/*
 * Runs view setup for the Bluetooth screen at the right moment in the activity lifecycle. onCreate
 * puts this instance's notifier in place and registers itself as a listener. It then runs the base
 * onCreate and sets the layout. Each setContentView overload fires the notifier, which calls
 * onViewChanged and so initViews once the views exist.
 */
package com.bm.ui.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BluetoothActivity_ extends BluetoothBaseActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier swap covers only super.onCreate, so listeners registered there attach to
		// this activity's notifier. The previous notifier is restored straight after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_bluetooth);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		initViews();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}
}
