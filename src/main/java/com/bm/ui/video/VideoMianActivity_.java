/*
 * Binds views for VideoTabActivity using AndroidAnnotations notifiers. onCreate makes this class's
 * notifier current, registers itself, runs the parent onCreate, restores the previous notifier,
 * then sets the layout. Every setContentView override fires notifyViewChanged, which calls
 * onViewChanged. onViewChanged fills tabLayout, header and viewPager and then runs initViews,
 * which relies on those fields.
 */
package com.bm.ui.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bm.R;
import com.chat.ui.components.DefaultHeader;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoMianActivity_ extends VideoTabActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Registration goes to whichever notifier is current, so this class's notifier is swapped
		// in around super.onCreate and the previous one is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Must come after registration, because it triggers onViewChanged and therefore initViews.
		setContentView(R.layout.swipe_tab_list);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		tabLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_layout));
		header = ((DefaultHeader) hasViews.findViewById(R.id.header));
		viewPager = ((ViewPager) hasViews.findViewById(R.id.view_pager));
		// Each setContentView call runs initViews again.
		initViews();
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

}
