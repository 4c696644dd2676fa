/*
 * Binds the heart-monitoring layout and moves the base class's UI and background work onto the
 * right threads. Each overridden UI method posts a runnable to a main-looper Handler. The
 * callSuper methods at the end let those runnables reach the base implementations, as
 * TextSetRunnable does for setTextOnUi. uploadRecords instead hands a task to BackgroundExecutor.
 * Views are bound in onViewChanged, which setContentView triggers, and captureScreen then runs
 * with every field set.
 */
package com.bm.ui.bluetooth;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.bm.ui.bluetooth.model.MeasureResult;
import com.chat.ui.components.TitledContentView;
import com.lanbelor.jchartlib.JChart;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BluetoothHeartActivity_ extends BluetoothMeasureActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so calls made from measuring callbacks or a background thread
	 * still touch views on the UI thread. Because the work is posted, it runs on a later loop turn
	 * even when the call comes from the UI thread.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void setTextOnUi(TextView tv, String content) {
		handler_.post(new TextSetRunnable(this, tv, content));
	}

	@Override
	public void showDuration(TitledContentView tcv, MeasureResult record) {
		handler_.post(new HeartResultRunnable(this, tcv, record));
	}

	@Override
	public void drawChart(String tag, List<PointF> points) {
		handler_.post(new HeartDataRunnable(this, tag, points));
	}

	@Override
	public void uploadRecords() {
		// Returns at once; the task runs later on a BackgroundExecutor thread instead of the
		// caller's.
		BackgroundExecutor.execute(new HeartBackgroundTask(this, "", ""));
	}

	@Override
	public void onUploadFinished() {
		handler_.post(new HeartStopRunnable(this));
	}

	@Override
	public void onSaveStarted() {
		handler_.post(new HeartCloseRunnable(this));
	}

	@Override
	public void updateButtonState() {
		handler_.post(new HeartRefreshRunnable(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the notifier swap is undone. The override below still fires this activity's
		// own notifier, and that is what fills the view fields.
		setContentView(R.layout.activity_bluetooth_heart);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup casts the view under a layout id to the field's type; a view of another type
		// under that id would throw ClassCastException here.
		durationItem = ((TitledContentView) hasViews.findViewById(R.id.content_info));
		toggleButton = ((Button) hasViews.findViewById(R.id.toggle));
		tipsButton = ((Button) hasViews.findViewById(R.id.btn_tip));
		pregnancyInfo = ((TitledContentView) hasViews.findViewById(R.id.title_info));
		heartChart = ((JChart) hasViews.findViewById(R.id.chart));
		statusText = ((TextView) hasViews.findViewById(R.id.title));
		heartRateText = ((TextView) hasViews.findViewById(R.id.tv_count));
		bluetoothIcon = ((ImageView) hasViews.findViewById(R.id.top_right_icon));
		listButton = ((Button) hasViews.findViewById(R.id.btn_list));
		timeItem = ((TitledContentView) hasViews.findViewById(R.id.time_info));
		cartButton = ((Button) hasViews.findViewById(R.id.btn_cart));
		// Called last because it reads the fields bound above.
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
	void callSuperOnSaveStarted() {
		super.onSaveStarted();
	}

	void callSuperSetTextOnUi(TextView tv, String content) {
		super.setTextOnUi(tv, content);
	}

	void callSuperShowDuration(TitledContentView tcv, MeasureResult record) {
		super.showDuration(tcv, record);
	}

	void callSuperDrawChart(String tag, List points) {
		super.drawChart(tag, points);
	}

	void callSuperOnUploadFinished() {
		super.onUploadFinished();
	}

	void callSuperUpdateButtonState() {
		super.updateButtonState();
	}

	void callSuperUploadRecords() {
		super.uploadRecords();
	}
}
