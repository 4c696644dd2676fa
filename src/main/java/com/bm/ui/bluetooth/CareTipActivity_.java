/*
 * Shows a tip detail screen using TipDetailActivity's logic. onCreate puts this activity's
 * notifier in place around the base onCreate, then sets the tip layout. Each setContentView
 * overload fires the notifier, so onViewChanged binds the text and image fields and then calls
 * initViews.
 */
package com.bm.ui.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CareTipActivity_ extends TipDetailActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call triggers the binding; the tip views are not available before it.
		setContentView(R.layout.activity_tipdetail);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		contentText = ((TextView) hasViews.findViewById(R.id.header_text));
		tipImage = ((ImageView) hasViews.findViewById(R.id.iv_pic));
		// Called only after both fields are set, so it works with bound views.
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
