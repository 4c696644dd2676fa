/*
 * Sets up the heart-rate detail screen on top of HeartRateDetailActivity. onCreate wraps the base
 * onCreate in this activity's view-change notifier, then sets the detail layout. Every
 * setContentView overload fires the notifier, so onViewChanged binds the six view fields and then
 * runs captureScreen.
 */
package com.bm.ui.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.lanbelor.jchartlib.JChart;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BluetoothHeartDetailActivity_ extends HeartRateDetailActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call fires onViewChanged; the view fields are bound only once it has run.
		setContentView(R.layout.activity_heart_detail);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Lookups resolve against the layout just set. An id missing from that layout leaves its
		// field null.
		rateText = ((TextView) hasViews.findViewById(R.id.tv_count));
		nameText = ((TextView) hasViews.findViewById(R.id.tv_name));
		chart = ((JChart) hasViews.findViewById(R.id.chart));
		headerIcon = ((ImageView) hasViews.findViewById(R.id.top_icon));
		dateText = ((TextView) hasViews.findViewById(R.id.tv_date));
		saveIcon = ((ImageView) hasViews.findViewById(R.id.top_right_icon));
		// Placed after the bindings so it sees the bound views.
		captureScreen();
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
