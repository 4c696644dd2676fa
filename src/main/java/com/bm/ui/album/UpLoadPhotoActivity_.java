/*
 * Subclass of UpLoadPhotoActivity that gives its annotations their effect. Each @UiThread method
 * is reposted to a main-looper Handler, and upload is queued on BackgroundExecutor. View binding
 * is driven by OnViewChangedNotifier: every setContentView notifies this class, which fills
 * imageView and editText and then calls setupViews. As a result the preview is rebuilt each time
 * the content view is set.
 */
package com.bm.ui.album;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bm.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpLoadPhotoActivity_ extends UpLoadPhotoActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper explicitly, so posts land on the UI thread whatever thread calls
	 * in.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public final void onUploadFinished(final boolean success) {
		handler_.post(new Runnable() {
			@Override
			public final void run() {
				UpLoadPhotoActivity_.super.onUploadFinished(success);
			}
		});
	}

	@Override
	public final void onUploadProgress(final long current, final long total) {
		handler_.post(new Runnable() {
			@Override
			public final void run() {
				UpLoadPhotoActivity_.super.onUploadProgress(current, total);
			}
		});
	}

	@Override
	public final void upload() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public final void execute() {
				try {
					UpLoadPhotoActivity_.super.upload();
				} catch (Throwable e) {
					// Sends errors from the upload to the default uncaught handler, so they are
					// not lost on the executor thread.
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public final void showProgressDialog() {
		handler_.post(new Runnable() {
			@Override
			public final void run() {
				UpLoadPhotoActivity_.super.showProgressDialog();
			}
		});
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Installs this class's notifier only while the base onCreate runs, so listeners
		// registered there attach to it. The previous notifier is then restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here triggers onViewChanged, and through it setupViews.
		setContentView(R.layout.activity_up_load_photo);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		// Binds the views before setupViews, which needs them.
		imageView = (ImageView) hasViews.findViewById(R.id.photoimage);
		editText = (EditText) hasViews.findViewById(R.id.photo_editText);
		setupViews();
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}
}
