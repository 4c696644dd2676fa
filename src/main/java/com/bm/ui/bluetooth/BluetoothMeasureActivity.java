/*
 * Runs the fetal heart-rate measuring screen over a Bluetooth device. captureScreen sets up the
 * header, labels and buttons, builds the measure manager, registers this activity for its
 * callbacks and starts a connection. The connection callbacks move connectionState between NONE,
 * CONNECTING and CONNECTED and refresh the icon. saveRecords turns finished measurements into
 * HeartRate rows, shows the average and chart, uploads them in the background and schedules the
 * next measurement five seconds later. The manager is paused and resumed with the activity and
 * released on finish and destroy.
 */
package com.bm.ui.bluetooth;

import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.entity.HeartRate;
import com.bm.ui.bluetooth.callback.BluetoothConnectionCallback;
import com.bm.ui.bluetooth.callback.BluetoothScanListener;
import com.bm.ui.bluetooth.callback.BluetoothSyncListener;
import com.bm.ui.bluetooth.model.MeasureResult;
import com.bm.ui.bluetooth.model.RecordEntry;
import com.bm.ui.bluetooth.protocol.device.RecordSync;
import com.bm.ui.bluetooth.receiver.BluetoothManager;
import com.bm.ui.bluetooth.receiver.BluetoothManagerFactory;
import com.bm.ui.bluetooth.receiver.BluetoothMeasureCallback;
import com.bm.ui.cart.CartMainActivity_;
import com.chat.ui.components.TitledContentView;
import com.bm.ui.heart.HeartBaseActivity;
import com.bm.ui.heart.HeartInputActivity_;
import com.bm.ui.heart.HeartListActivity_;
import com.bm.ui.weight.HtmlSpanActivty_;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.lanbelor.jchartlib.JChart;
import com.lanbelor.jchartlib.ValueCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bluetooth_heart)
public class BluetoothMeasureActivity extends HeartBaseActivity implements View.OnClickListener,
		BluetoothConnectionCallback, BluetoothSyncListener, BluetoothScanListener,
		BluetoothMeasureCallback<MeasureResult>, ValueCallback {

	@ViewById
	protected TextView heartRateText;
	@ViewById
	protected TextView statusText;
	@ViewById
	protected ImageView bluetoothIcon;
	@ViewById
	protected JChart heartChart;
	@ViewById
	protected TitledContentView pregnancyInfo;
	@ViewById
	protected TitledContentView durationItem;
	@ViewById
	protected TitledContentView timeItem;
	@ViewById
	protected Button listButton;
	@ViewById
	protected Button toggleButton;
	@ViewById
	protected Button cartButton;
	@ViewById
	protected Button tipsButton;

	/**
	 * Null until captureScreen runs; onPause and onResume check for that.
	 */
	private BluetoothManager<MeasureResult> measureManager;
	/**
	 * Replaced on each saveRecords call that has input, and read by uploadRecords on a background
	 * thread.
	 */
	private List<HeartRate> heartRecords;
	/**
	 * Changed only by the connection callbacks and saveRecords; startMeasuring acts only in NONE.
	 */
	private ConnectionState connectionState = ConnectionState.NONE;

	/**
	 * Does nothing unless the state is NONE, so a second tap or the delayed restart won't call
	 * connect again while a connection is under way. If connect throws, its message is shown as a
	 * toast and the state stays NONE.
	 */
	final void startMeasuring() {
		if (connectionState == ConnectionState.NONE) {
			try {
				measureManager.connect();
			} catch (Exception e) {
				e.printStackTrace();
				showToast(e.getMessage());
				return;
			}
			// Stays disabled until the CONNECTED state enables it in updateButtonState.
			bluetoothIcon.setEnabled(false);
		}
	}

	/**
	 * Connects when NONE; otherwise drops the connection, and onDisconnected moves the state back
	 * to NONE.
	 */
	final void toggleConnection() {
		if (connectionState == ConnectionState.NONE) {
			startMeasuring();
		} else {
			measureManager.release();
		}
	}

	@Override
	public final void onValue(float value) {
		// The cast truncates toward zero: a middle value of 142.8 shows as 142.
		heartRateText.setText("" + (int) value);
	}

	@UiThread
	protected void setTextOnUi(TextView tv, String content) {
		tv.setText(content);
	}

	@UiThread
	protected void showDuration(TitledContentView tcv, MeasureResult record) {
		try {
			// The elapsed milliseconds are wrapped in a Date only to be read back: a 90000 ms
			// record passes 90000 to formatDuration. A null time or a formatting failure is
			// swallowed, and the old content stays.
			Date day = new Date(record.endTime.getTime() - record.startTime.getTime());
			tcv.setContent(DateUtils2.formatDuration(day.getTime()));
		} catch (Exception e) {
		}
	}

	@UiThread
	protected void drawChart(String tag, List<PointF> points) {
		// Clears any earlier series under this tag before setting the new points. Registering this
		// activity lets the chart's middle value reach onValue.
		heartChart.removeSeries(tag);
		heartChart.setSeries(tag, points);
		heartChart.setOnMiddleValueListener(this);
		heartChart.refresh();
	}

	@Override
	public final void saveRecords(List<MeasureResult> records) {
		// Null or empty input returns here, leaving the state and the earlier records as they
		// were.
		if (records == null || records.size() == 0) {
			return;
		}

		heartRecords = new ArrayList<HeartRate>();
		for (MeasureResult record : records) {
			Logger.logToLogcat("start:" + DateUtils2.formatDateTime(record.startTime));
			Logger.logToLogcat("end:" + DateUtils2.formatDateTime(record.endTime));
			Logger.logToLogcat("-----------------------------------打印蓝牙数据-------------");
			Util.logObject(record);
			Logger.logToLogcat("---------------------------------打印蓝牙数据完成------------");
			HeartRate myRecord = new HeartRate();
			myRecord.owner = getCurrentUser().getUsermobile();
			myRecord.hrDate = DateUtils2.formatDate(record.startTime);
			myRecord.hrExt2 = DateUtils2.formatTime(record.endTime);
			myRecord.hrWhen = DateUtils2.formatTime(record.startTime);
			// Whole seconds plus the localized unit: a start of 10:00:00 and an end of 10:01:30.5
			// give 90 followed by the second string.
			myRecord.hrHowLong = new StringBuilder(String.valueOf((record.endTime.getTime() - record.startTime
					.getTime()) / 1000)).append(getString(R.string.second)).toString();
			myRecord.hrName = pregnancyInfo.getContent().toString();
			myRecord.hrWeek = "" + BaseApplication.getPregnancyWeeksRemaining();
			myRecord.flag = 1;
			myRecord.id = Util.generateUuid();
			List<RecordEntry> entries = record.entries;

			StringBuffer buffer = new StringBuffer();
			if (entries != null && entries.size() > 0) {
				int times = 0;
				int rate = 0;
				List<PointF> points = new ArrayList<PointF>();
				// only readings in a plausible fetal heart rate range count
				for (RecordEntry entry : entries) {
					// Both bounds are exclusive, so readings of exactly 60 and 210 are dropped.
					if (entry.heartRate < 210 && entry.heartRate > 60) {
						buffer.append(new StringBuilder(entry.heartRate + "").append("-"));
						rate += entry.heartRate;
						points.add(new PointF(times, entry.heartRate));
						times++;
					}
				}
				// Integer average of the kept readings: for 59, 140 and 151 it keeps two, sums 291
				// and gives 145. With none kept the result is 0, so there is no division by zero.
				int heartRate = times > 0 ? rate / times : 0;
				// Goes through the overridable UI methods, which the subclass posts to the main
				// thread.
				setTextOnUi(heartRateText, "" + heartRate);
				drawChart("heart", points);
				myRecord.hrRate = "" + heartRate;
				if (buffer.length() > 0) {
					// Drops the trailing dash, so 140-151- is stored as 140-151.
					buffer.delete(buffer.length() - 1, buffer.length());
				}
				myRecord.hrExt = buffer.toString();
			}

			// A record with no entries is still kept, just without hrRate or hrExt.
			heartRecords.add(myRecord);

			// Runs once per record, so the item ends up showing the last record's duration.
			showDuration(durationItem, record);

		}
		if (heartRecords != null && heartRecords.size() != 0) {
			uploadRecords();
		}

		onUploadFinished();
		// Reset to NONE so that the delayed startMeasuring is allowed to connect again.
		connectionState = ConnectionState.NONE;
		updateButtonState();

		// 5秒后自动测量
		header.postDelayed(new MeasureStartRunnable(this), 5000);
	}

	@Override
	public void finish() {
		super.finish();
		try {
			// super.finish has already run. Release errors are ignored, including a null manager
			// when captureScreen never ran.
			measureManager.release();
		} catch (Exception e) {
		}
	}

	@AfterViews
	protected final void captureScreen() {
		// When the noheader extra is true, the header is hidden and none of its listeners are set.
		boolean noheader = getIntent().getBooleanExtra("noheader", false);
		if (noheader) {
			header.setVisibility(View.GONE);
		} else {
			header.setVisibility(View.VISIBLE);
			header.setHeaderTitle(R.string.real_time_monitoring);
			header.setRightButtonText("");
			header.setRightButtonBackgroud(R.drawable.btn_help);
			header.setRightButtonSize(Util.dpToPxWithLog(this, 45), Util.dpToPxWithLog(this, 45));
			header.setBackOnClickLinstener(this);
			header.setRightBtnOnClicklistener(this);
		}

		header.setBackgroundResource(2131230777);

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "britanic.ttf");

		bluetoothIcon.setEnabled(false);

		timeItem.setTypeface(typeFace);
		timeItem.setTitle("时间");
		timeItem.setContent(DateUtils2.formatShortDateTime(new Date()));

		pregnancyInfo.setTypeface(typeFace);
		pregnancyInfo.setTitle("已孕");
		pregnancyInfo.setContent(String.format(getString(R.string.week_day),
				BaseApplication.getPregnancyWeeksRemaining(),
				BaseApplication.getPregnancyExtraDays()));

		durationItem.setTypeface(typeFace);
		durationItem.setTitle("时长");
		durationItem.setContent("00:00");

		heartRateText.setTypeface(typeFace);
		statusText.setTypeface(typeFace);

		listButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		cartButton.setOnClickListener(this);
		tipsButton.setOnClickListener(this);

		// The manager must exist and have all its callbacks set before startMeasuring calls
		// connect.
		measureManager = BluetoothManagerFactory.create(BluetoothMeasureActivity.this);
		measureManager.setSyncHandler(new RecordSync());
		measureManager.setMeasureCallback(this);
		measureManager.setSyncListener(this);
		measureManager.setConnectionCallback(this);
		measureManager.setScanListener(this);
		updateButtonState();
		startMeasuring();

		// centerXAxis runs 100 ms later from the chart's message queue, not during this setup.
		heartChart.postDelayed(new ChartStartRunnable(this), 100);
	}

	@Background
	protected void uploadRecords() {
		onSaveStarted();

		// Each record is saved locally and then sent. A failure on one record is printed, and the
		// loop moves on to the next.
		for (HeartRate each : heartRecords) {
			try {
				Logger.logToLogcat("保存胎心监护数据:" + each);
				dataStore.saveHeartRate(each);
				Logger.logToLogcat("上传胎心记录返回结果:" + sessionHelper.saveHeartRate(each));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		onUploadFinished();

	}

	@UiThread
	protected void onUploadFinished() {

	}

	@UiThread
	protected void onSaveStarted() {

	}

	@UiThread
	protected void updateButtonState() {
		// NONE leaves the icon as it is; startMeasuring and captureScreen disable it directly.
		switch (connectionState) {
		case NONE:
			break;
		case CONNECTING:
			bluetoothIcon.setEnabled(false);
			break;
		case CONNECTED:
			bluetoothIcon.setEnabled(true);
			break;
		}
	}

	@Override
	public final void onConnected() {
		connectionState = ConnectionState.CONNECTED;
		updateButtonState();
	}

	@Override
	public final void onDisconnected() {
		connectionState = ConnectionState.NONE;
		updateButtonState();
	}

	@Override
	public final void onConnecting() {
		connectionState = ConnectionState.CONNECTING;
		updateButtonState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn:
			openActivity(HeartInputActivity_.class);
			break;
		case R.id.btn_list:
			openActivity(HeartListActivity_.class);
			break;
		case R.id.toggle:
			toggleConnection();
			break;
		case R.id.btn_cart: {
			Bundle extras = new Bundle();
			extras.putString("heart", "heart");
			openActivity(CartMainActivity_.class, extras);
		}
			break;
		case R.id.btn_tip: {
			Bundle extras = new Bundle();
			extras.putString("title", getString(R.string.interest));
			extras.putString("filename", "heart_tips.html");
			extras.putString("img_jh_ts01@2x.png", "file:///android_asset/img_jh_ts01.png");
			extras.putString("ico_jh_ts@2x.png", "file:///android_asset/ico_jh_ts_2x.png");
			openActivity(HtmlSpanActivty_.class,extras);
		}
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		try {
			// Release errors are ignored so that the base onDestroy still runs.
			measureManager.release();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	/**
	 * Reached only between onResume and onPause, while this activity is registered with EventBus.
	 * EventBus delivers to this method name on the main thread.
	 */
	public void onEventMainThread(String s) {
		if ("to_list_heart".equals(s)) {
			openActivity(HeartInputActivity_.class);
		}
	}

	@Override
	public void onPause() {
		if (measureManager != null)
			measureManager.pause();
		// Pairs with the register in onResume, so events are not delivered while the screen is
		// paused.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		if (measureManager != null)
			measureManager.resume();
		EventBus.getDefault().register(this);
		super.onResume();
	}
}
