/*
 * Shows the installed version and, when the update button is pressed, checks for a newer one
 * through VersionManager, which reports back through the listener methods here. The update button
 * stays disabled while a check or download is in progress. It is re-enabled when the check finds
 * nothing, the user declines, or the download finishes. When an update exists, an UpdateDialog
 * offers it. Accepting starts a download whose progress is shown in a notification, rebuilt at
 * most once per second and removed when the download ends.
 */
package com.bm.ui.setting;

import com.bm.R;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bm.ui.BaseActivity;
import com.chat.ui.components.UpdateDialog;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rjfsdo.sharoncn.android.updateutil.VersionManager;
import rjfsdo.sharoncn.android.updateutil.VersionUtil;
import rjfsdo.sharoncn.android.updateutil.entity.CompareBean;
import rjfsdo.sharoncn.android.updateutil.interfaces.OnDownloadedLinstener;
import rjfsdo.sharoncn.android.updateutil.interfaces.OnDownloadingListener;
import rjfsdo.sharoncn.android.updateutil.interfaces.OnVersionComparedListener;

@EActivity(R.layout.layout_act_about)
public class VersionUpdateActivity extends BaseActivity implements
		View.OnClickListener,
		   OnDownloadedLinstener, OnDownloadingListener,
				OnVersionComparedListener {

	@ViewById(R.id.version_text)
	protected TextView versionText;

	@ViewById(R.id.update)
	protected Button updateButton;

	private VersionUtil versionUtil;
	private VersionManager versionManager;
	/**
	 * Set by onVersionCompared. The upgrade button passes it to versionManager.update, and the
	 * notification title reads its version name.
	 */
	private CompareBean compareBean;
	/**
	 * The dialog currently on offer, dismissed from onClick when either of its buttons is pressed.
	 */
	private UpdateDialog updateDialog;

	/** 上次通知信息的时间 */
	private Date lastNotifyTime;
	/** 当前时间 */
	private Date currentTime;


	/**
	 * Rebuilds the whole notification on each call and posts it under one fixed id, so each call
	 * replaces the previous entry instead of adding another.
	 */
	private void showProgressNotification(int progress, int max) {
		Logger.logToLogcat("发送提醒:" + progress + "/" + max);
		Intent it = new Intent();
		PendingIntent pi = PendingIntent.getActivity(this.getApplicationContext(), 0, it,
				0);
		NotificationManager nm = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();

		String name = getResources().getString(R.string.app_name);
		notification.icon = R.drawable.notification_logo;
		notification.tickerText = "正在更新 " + name;

		RemoteViews remoteViews = new RemoteViews(this.getPackageName(),
				R.layout.layout_notification);
		// compareBean is checked for null, so the title can still be built before a comparison
		// result is stored.
		remoteViews.setTextViewText(R.id.title, "正在下载:" + name + Util.nullToEmpty(compareBean != null ? compareBean.getVn() : ""));
		remoteViews.setTextViewText(R.id.hour_minute,
				DateUtils2.formatHourMinute(new Date()));
		// Integer percentage: 3 of 8 gives 300 / 8 = 37%.
		remoteViews.setTextViewText(R.id.percent, progress * 100 / max + "%");
		remoteViews.setProgressBar(R.id.progress, max, progress, false);
		notification.contentView = remoteViews;
		// FLAG_AUTO_CANCEL removes the notification when tapped. onDownloaded also cancels it by
		// the same id.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentIntent = pi;
		nm.notify(1048577, notification);
	}


	@AfterViews
	protected final void initViews() {
		this.versionUtil = VersionUtil.getInstance(this, "com.example.beautifulmumu");

		header.setHeaderTitle(R.string.setting_versionupdate );
		header.hideRightButton();
		header.setBackOnClickLinstener(this);
		
		String version = getString(R.string.version_number);
		// version_number is a format string filled in with the installed version name.
		versionText.setText(String.format(version, versionUtil.getVerName()));
		updateButton.setOnClickListener(this);
		versionManager = new VersionManager(this);
		versionManager.setDownloadingListener(this);
		versionManager.setOnDownloadedListener(this);
		versionManager.setOnVersionComparedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.update : {
				// Disabling the button before the check keeps repeated taps from starting
				// overlapping checks. The comparison result later re-enables it or opens the
				// update dialog.
				if(MiscUtils.isNetworkConnected(this)) {
					updateButton.setEnabled(false);
					versionManager.initVersion();
				} else {
					Util.showToastByRes(this, R.string.updaet_net_error);
				}
				break;
			}

			//自动更新按钮
			case R.id.item_init_update_btn_upgrade: {
				// Starts the download for the stored comparison. The button stays disabled until
				// onDownloaded runs.
				versionManager.update(compareBean);
				updateDialog.dismissDialog();
				break;
			}
			//作废自动更新按钮
			case R.id.item_init_update_btn_cancel: {
				// Declining re-enables the button so the user can check again.
				updateButton.setEnabled(true);
				updateDialog.dismissDialog();
				break;
			}
			case R.id.bm__top_left_text: {
				this.finish();
				break;
			}
		}
	}


	@Override
	public void onDownloaded(String filepath, long filesize) {
		// Re-enables checking and removes the progress notification posted under the same id.
		updateButton.setEnabled(true);
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1048577);
		Logger.logToLogcat("下载完成");
	}

	@Override
	public void onDownloading(int progress, int max) {
		// Throttles notifications: the first progress call posts at once, and later calls post
		// only when at least 1000 ms have passed since the last post. For example, calls at 0, 400
		// and 1100 ms post at 0 and 1100.
		if (null == lastNotifyTime) {
			lastNotifyTime = new Date(System.currentTimeMillis());
			//第一次直接显示
			showProgressNotification(progress, max);
		} else {
			currentTime = new Date(System.currentTimeMillis());
			if ((currentTime.getTime() - lastNotifyTime.getTime()) >= 1000) {
				lastNotifyTime = currentTime;
				showProgressNotification(progress, max);
			}
		}
	}

	@Override
	public void onVersionCompared(CompareBean compareBean) {
		this.compareBean = compareBean;
		// isNeedUpdate chooses between offering the update and telling the user the version is
		// already current. Only the second path re-enables the button here.
		if (compareBean.isNeedUpdate()) {
			UpdateDialog dialog = updateDialog = new UpdateDialog(VersionUpdateActivity.this, compareBean);
			// Both dialog buttons come back to onClick through the ids
			// item_init_update_btn_upgrade and item_init_update_btn_cancel.
			dialog.setPositiveListener(this);
			dialog.setNegativeListener(this);
			dialog.show();
		} else {
			updateButton.setEnabled(true);
			new AlertDialog.Builder(this).setTitle(R.string.app_version_update)
					.setMessage("已经是最新版本").setCancelable(true)
					.setPositiveButton(R.string.dialog_button_ok, null).show();
		}
	}
}
