/*
 * Binds the weight chart layout's views to the fields of BluetoothWeightActivity. onCreate wraps
 * the base onCreate in this activity's view-change notifier and then sets the layout. Each
 * setContentView overload fires that notifier, so onViewChanged fills the fields and runs
 * captureScreen. saveWeight and updateProgress return at once, and the package-private callSuper
 * methods at the end give the posted runnables a way to reach the base versions.
 */
package com.bm.ui.bluetooth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.chat.ui.components.ProgressImage;
import com.chat.ui.components.TitledContentView;
import com.bm.ui.components.chart.WeightChart;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that posts saveWeight and updateProgress to the main thread and binds the weight chart
 * layout.
 */
public final class BluetoothWeightActivity_ extends BluetoothWeightActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Main-looper handler whose posts run in order on the UI thread, so a saveWeight followed by
	 * updateProgress is handled in that order.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void saveWeight(double weight, double bmi, double gain) {
		// The runnable captures the three doubles. The base saveWeight receives them on a later UI
		// loop turn.
		handler_.post(new WeightSaveRunnable(this, weight, bmi, gain));
	}

	@Override
	public void updateProgress() {
		// Only queues a WeightRefreshRunnable; nothing is updated before this returns.
		handler_.post(new WeightRefreshRunnable(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the previous notifier is restored, yet still binds the views because the
		// override fires this activity's own notifier.
		setContentView(R.layout.activity_weight_chart);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		weightChart = ((WeightChart) hasViews.findViewById(R.id.chart));
		connectButton = ((Button) hasViews.findViewById(R.id.toggle));
		titleText = ((TextView) hasViews.findViewById(R.id.title));
		// This lookup and the weightGainCard one use plain numeric ids rather than R.id names.
		// Each must match a view in this layout, or its field stays null.
		prePregnancyCard = ((TitledContentView) hasViews.findViewById(2131493104));
		bmiText = ((TextView) hasViews.findViewById(R.id.tv_bmi));
		inputButton = ((Button) hasViews.findViewById(R.id.right_btn));
		tipsButton = ((Button) hasViews.findViewById(R.id.btn_tip));
		listButton = ((Button) hasViews.findViewById(R.id.btn_list));
		cartButton = ((Button) hasViews.findViewById(R.id.btn_cart));
		weightText = ((TextView) hasViews.findViewById(R.id.tv_weight));
		helpIcon = ((ImageView) hasViews.findViewById(R.id.top_right_icon));
		progressImage = ((ProgressImage) hasViews.findViewById(R.id.img_process));
		pregnancyCard = ((TitledContentView) hasViews.findViewById(R.id.title_info));
		weightGainCard = ((TitledContentView) hasViews.findViewById(2131493105));
		// Called only after all fourteen fields are assigned, since captureScreen uses them.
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

	// Let the posted tasks run the base implementations
	void callSuperUpdateProgress() {
		super.updateProgress();
	}

	/**
	 * Package-private so that runnables in this package can reach the base saveWeight, which they
	 * cannot call through super themselves.
	 */
	void callSuperSaveWeight(double weight, double bmi, double gain) {
		super.saveWeight(weight, bmi, gain);
	}
}
