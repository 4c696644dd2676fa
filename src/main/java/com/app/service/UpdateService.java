/*
 * Checks for a newer app version, asks the user, and shows download progress. checkUpdate starts a
 * round only when none is active: it creates a VersionManager, sets this service as its three
 * listeners, starts the version check and posts an UpdateRunnable ten minutes later.
 * onVersionCompared shows an UpdateDialog when an update is needed and ends the round otherwise.
 * Download callbacks update a progress notification, at most once a second, and any
 * progressDialog; the round ends when the download finishes or stopUpdate is called. The static
 * cancelable flag controls whether later dialogs can be dismissed.
 */
package com.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.bm.R;
import com.chat.ui.components.UpdateDialog;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.util.Date;

import rjfsdo.sharoncn.android.updateutil.VersionManager;
import rjfsdo.sharoncn.android.updateutil.entity.CompareBean;
import rjfsdo.sharoncn.android.updateutil.interfaces.OnDownloadedLinstener;
import rjfsdo.sharoncn.android.updateutil.interfaces.OnDownloadingListener;
import rjfsdo.sharoncn.android.updateutil.interfaces.OnVersionComparedListener;

/**
 *更新服務 
 *
 */
public class UpdateService extends Service implements OnDownloadedLinstener,
		OnDownloadingListener, OnVersionComparedListener {

	private CompareBean compareBean;

	private UpdateBinder binder;
	VersionManager versionManager;
	UpdateDialog updateDialog;
	/**
	 * Marks an active update round, not only a download: it is set in checkUpdate and cleared when
	 * no update is needed, when the download finishes, or by stopUpdate.
	 */
	boolean downloading = false;
	private Date lastNotifyTime;
	private Date currentTime;
	/**
	 * Shared by all instances; the delayed UpdateRunnable is posted through it.
	 */
	private static Handler handler = new Handler();

	private void showProgressNotification(int current, int total) {
		Logger.logToLogcat("发送提醒:" + current + "/" + total);
		Intent intent = new Intent();
		PendingIntent pendingIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, intent, 0);
		// 发送通知
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		String name = getResources().getString(R.string.app_name);
		notification.icon = R.drawable.enterprise_logo;
		notification.tickerText = "正在更新" + " " + name; // 闪动的提示消息
		RemoteViews contentView = new RemoteViews(this.getPackageName(),
				R.layout.update_progress_notification);
		contentView.setTextViewText(R.id.nt_title, "正在下载:"
				+ name
				+ Util.nullToEmpty(compareBean != null ? compareBean.getVn() : ""));
		contentView.setTextViewText(R.id.nt_time,
				DateUtils2.formatHourMinute(new Date()));
		// Integer percent: current 37 of total 200 gives 3700 / 200 = 18%. total must not be zero.
		contentView.setTextViewText(R.id.nt_progress_text, current * 100
				/ total + "%");
		contentView.setProgressBar(R.id.nt_progress_bar, total, current, false);
		notification.contentView = contentView;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentIntent = pendingIntent;
		// A fixed id, so each call replaces the same notification instead of adding another.
		notificationManager.notify(1048577, notification);
	}

	// True表示能取消
	static boolean cancelable = true;

	/**
	 * Ends the current update round, so that the next checkUpdate() runs again.
	 */
	static void stopUpdate(UpdateService service) {
		// Static, so it takes the service whose round it ends.
		service.downloading = false;
	}

	public static void disableCancel() {
		UpdateService.cancelable = false;
	}

	protected ProgressDialog progressDialog;

	
	public final void checkUpdate(){
		
		Logger.logVerbose("UpdateService", "更新服务检查更新-----------", 1);
		// A second call during an active round does nothing, so no second VersionManager or
		// delayed runnable is created.
		if (!downloading) {
			downloading = true;
			versionManager = new VersionManager(this); // 初始化VersionManager
			// 下载进度监听器
			versionManager.setDownloadingListener(this);
			// 下载完成监听器
			versionManager.setOnDownloadedListener(this);
			// 版本比较监听器
			versionManager.setOnVersionComparedListener(this);
			versionManager.initVersion(); // 开始检测版本信息
			// 600000 ms is ten minutes; it is posted only once for each round started.
			handler.postDelayed(new UpdateRunnable(this), 600000);// 10min

		}
	}
	
	

	@Override
	public IBinder onBind(Intent intent) {
		Logger.logVerbose("UpdateService", "更新服务bind-----------",
				1);
		// Created on the first bind and reused after that.
		if (binder == null) {
			binder = new UpdateBinder(this);
		}
		return binder;
	}

	@Override
	public void onCreate() {
		Logger.logVerbose("UpdateService", "更新服务create-----------",
				1);
		super.onCreate();
		
	}

	@Override
	public void onDestroy() {
		Logger.logVerbose("UpdateService", "更新服务destory-----------",
				1);
		super.onDestroy();
	}

	@Override
	public void onDownloaded(String filePath, long usedTime) {
		Logger.logToLogcat("下载完成");
		// 100 of 100 leaves the notification at 100%.
		showProgressNotification(100, 100);
		downloading = false;
		
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		
	}

	@Override
	public void onDownloading(int current, int total) {
		// The first progress callback always notifies; later ones notify only once 1000 ms have
		// passed since the last one shown, so callbacks at 0, 400 and 1100 ms notify at 0 and
		// 1100. progressDialog is updated only from the second callback on.
		if (lastNotifyTime == null) {
			lastNotifyTime = new Date(System.currentTimeMillis());
			showProgressNotification(current, total);
		} else {
			currentTime = new Date(System.currentTimeMillis());
			if (currentTime.getTime() - lastNotifyTime.getTime() >= 1000) {

				lastNotifyTime = currentTime;
				showProgressNotification(current, total);
			}
			if (progressDialog != null) {
				progressDialog.setMax(total);
				progressDialog.setProgress(current);
			}
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.logVerbose("UpdateService", "更新服务启动-----------",
				1);
		return START_STICKY;
	}

	@Override
	public void onVersionCompared(final CompareBean compareBean) {
		// Kept so the progress notification title can add the version from getVn.
		this.compareBean = compareBean;
		if (compareBean.isNeedUpdate()) {
			updateDialog = new UpdateDialog(this, compareBean, true);

			// Applies the static cancelable flag that disableCancel set.
			if (!cancelable)
				updateDialog.setCancelable(false);

			updateDialog.setPositiveListener(new UpdateDownloadListener(this,
					compareBean));
			updateDialog.setNegativeListener(new UpdateCancelListener(this));
			updateDialog.show();
		} else {
			// With no update, the round ends here so the next checkUpdate can start another; when
			// a dialog is shown, the flag stays set until the download finishes or stopUpdate
			// runs.
			downloading = false;
		}
	}

}
