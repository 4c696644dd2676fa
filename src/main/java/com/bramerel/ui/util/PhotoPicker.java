/*
 * Lets the user take or pick a photo, record or pick a video, or pick any file, and reports the
 * result to a TransferListener. show2 opens either a list dialog or, in INNERVIEW mode, a view
 * handed to the overlay handler, and both lead to onClick(DialogInterface, int), which starts an
 * activity with a request code. The owning activity must forward its onActivityResult to
 * handleActivityResult, which branches on that code. Captures depend on fileName and outputFile
 * set earlier on the same instance, so show2 has to run before a capture. In IMAGE_HEAD mode,
 * images pass through a square crop first.
 */
package com.bramerel.ui.util;

import com.bm.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bm.callback.ClickListener;
import com.bm.callback.Marker;
import com.bm.callback.TransferListener;
import com.bm.util.AppConstants;
import com.bm.util.DateUtils2;
import com.bm.util.FileTypes;
import com.bm.util.Logger;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public final class PhotoPicker implements DialogInterface.OnClickListener, View.OnClickListener {
	private Activity activity;
	private TransferListener resultListener;
	private View popupView;
	private View.OnClickListener extraClickListener;
	private ClickListener overlayHandler;

	private ImageMode imageMode = ImageMode.IMAGE_NORMAL;
	/**
	 * Gallery images re-saved in IMAGE_NORMAL mode are named with this prefix, an underscore and a
	 * compact timestamp.
	 */
	private String fileNamePrefix = "novalue";
	private PickerStyle dialogMode = PickerStyle.DIALOG_IMAGE;

	private Marker cropCallback;
	private File outputFile; // 拍摄的照片或视频源文件
	/**
	 * Set to a fresh UUID by each show2, and used to name the capture file so that each capture
	 * writes to its own file.
	 */
	private String fileName;

	public PhotoPicker(Activity activity) { // 构造参数
		this.activity = activity;
	}

	/**
	 * data must be non-null. On API 19 and later the URI goes to ImageUtils.getPathFromUri, while
	 * older releases query the _data column through a managed cursor. The result is null when the
	 * cursor has no row.
	 */
	private String getPathFromIntent(Intent data) {
		String filePath = null;
		Logger.logToLogcat("" + data.getDataString(), new String[0]);
		if (Build.VERSION.SDK_INT >= 19)
			filePath = ImageUtils.getPathFromUri(activity, data.getData());
		else {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { "_data" };
			@SuppressWarnings("deprecation")
			Cursor cursor = activity.managedQuery(selectedImage, filePathColumn, null, null, null);

			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				filePath = cursor.getString(columnIndex);
			}
		}
		return filePath;
	}

	/**
	 * The chosen item index comes back through onClick(DialogInterface, int), so the array order
	 * must match cases 0 to 4 there.
	 */
	private void showChoiceDialog(int resId) {
		new AlertDialog.Builder(activity)
		.setTitle("请选择方式")
		.setItems(resId, this)
		.setCancelable(true)
		.show();

	}

	@SuppressWarnings("deprecation")
	private void cropImage(Uri uri) {
		// Requests a 1:1 crop scaled to 150x150 from the system crop activity. The crop is
		// returned as a bitmap in the result extras, and the result arrives as request code 48.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);

		activity.startActivityForResult(intent, 48/* 裁剪 */);
	}

	/**
	 * A missing file, or none, gives no callback. Videos are reported through onFailure, images are
	 * prepared and then reported through onSuccess, and other types are dropped.
	 */
	private void processFile(File file) {
		if (file == null || !file.exists())
			return;
		if (FileTypes.isVideoFile(file.getPath())) {
			if (resultListener != null)
				resultListener.onFailure(file.getPath());
		} else if (FileTypes.isImageFile(file.getPath())) {
			// The file is prepared before the callback, so the listener receives it only after
			// preparation.
			ImageUtils.prepareImageFile(file);
			if (resultListener != null)
				resultListener.onSuccess(file.getPath());
		}
	}

	public final void show2() {
		fileName = Util.generateUuid();
		switch (dialogMode) {
		case DIALOG_IMAGE:
			showChoiceDialog(R.array.choice_sel_and_photo);
			break;
		case DIALOG_ALL:
			showChoiceDialog(R.array.choice_sel_and_photo_video_file);
			break;
		// The view is inflated once and reused. It is not shown here but passed to overlayHandler,
		// so without a handler nothing appears.
		case INNERVIEW:
			if (popupView == null) {
				popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_choice_all, null);
				popupView.findViewById(R.id.button_sel_photo).setOnClickListener(this);
				popupView.findViewById(R.id.button_snap_photo).setOnClickListener(this);
				popupView.findViewById(R.id.button_sel_video).setOnClickListener(this);
				popupView.findViewById(R.id.button_sel_file).setOnClickListener(this);
				popupView.findViewById(R.id.button_snap_video).setOnClickListener(this);
				popupView.findViewById(R.id.chat_tools_call_v).setOnClickListener(this);
				popupView.findViewById(R.id.chat_tools_call_video).setOnClickListener(this);
			}
			View view = popupView;
			if (overlayHandler != null) {
				overlayHandler.onClick2(view);
			}
		}
	}

	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logToLogcat("onActivityResult：" + resultCode + "  RequestCode:" + requestCode, new String[0]);

		// Any result other than OK, such as a cancel, is ignored without a callback.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 48: // 裁剪
				Bundle extras = null;
				if (data != null)
					extras = data.getExtras();
				if (extras != null) {
					// Because return-data was set, the cropped bitmap arrives in the data extra.
					// It is rounded and saved as a PNG under a new UUID name.
					Bitmap bm = (Bitmap) extras.getParcelable("data");

					bm = MiscUtils.toRoundedCorners(bm, 360);
					new BitmapDrawable(this.activity.getResources(), bm);
					if (cropCallback != null) {
						Marker callback = cropCallback;
					}
					File uf = new File(AppConstants.imageDir + "/" + Util.generateUuid() + ".png");
					try {
						Util.ensureFilePath(uf.getPath());
						FileOutputStream fos = new FileOutputStream(uf);
						if (bm.compress(Bitmap.CompressFormat.PNG, 80, fos)) {
							fos.flush();
							fos.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (resultListener != null) {
						resultListener.onSuccess(uf.getPath());
					}
				}
				break;
			case 16: // 拍照
				// outputFile was set by onClick case 0. The camera wrote to it, so the result
				// intent carries no image. A picker made after the activity was recreated has none.
				if (outputFile != null && outputFile.exists()) {
					// IMAGE_NORMAL hands the file to processFile, and IMAGE_HEAD sends it to the
					// crop, whose result returns as 48. NONE does nothing with it.
					switch (imageMode) {
					case IMAGE_NORMAL:
						processFile(outputFile);
						break;
					case IMAGE_HEAD:
						cropImage(Uri.fromFile(outputFile));
						break;
					}
				} else {
					Util.showToast(activity, "拍摄失败，找不到图像");
				}
				break;
			case 32: // 相册
				switch (imageMode) {
				case IMAGE_NORMAL:
					String filePath = getPathFromIntent(data);
					Logger.logToLogcat("filePath:" + filePath, new String[0]);

					// This local name shadows the field, so a gallery pick never replaces the
					// capture file.
					File outputFile = filePath == null ? null : new File(filePath);

					if (outputFile != null && outputFile.exists()) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// The first decode reads only the dimensions, so a sample size can be
						// chosen before any pixels are loaded.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(filePath, options);
						Logger.logToLogcat("option:" + options.outWidth + "/" + options.outHeight, new String[0]);
						// 按图片尺寸选择采样率
						if (options.outWidth > 4800 || options.outHeight >= 3200) {
							options.inSampleSize = 6;
						} else if (options.outWidth > 3840 || options.outHeight > 2560) {
							options.inSampleSize = 5;
						} else if (options.outWidth > 2880 || options.outHeight > 1920) {
							options.inSampleSize = 4;
						} else if (options.outWidth > 1920 || options.outHeight > 1280) {
							options.inSampleSize = 3;
						} else if (options.outWidth > 960 || options.outHeight > 640) {
							options.inSampleSize = 2;
						} else {
							options.inSampleSize = 1;
						}
						Logger.logToLogcat("inSampleSize:" + options.inSampleSize, new String[0]);
						options.inJustDecodeBounds = false;
						Bitmap bm = BitmapFactory.decodeFile(filePath, options);

						// The sampled bitmap is re-encoded as a PNG in the app image directory,
						// and only this copy's path reaches the listener.
						String filename = fileNamePrefix
								+ "_"
								+ DateUtils2.formatCompactDateTime(new Date())
								+ ".png";

						File file = new File(AppConstants.imageDir + "/" + filename);
						Util.ensureFilePath(file.getPath());
						try {
							FileOutputStream fos = new FileOutputStream(file);
							if (bm.compress(Bitmap.CompressFormat.PNG, 80, fos)) {
								fos.flush();
								fos.close();
								if (resultListener != null)
									resultListener.onSuccess(file.getPath());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case IMAGE_HEAD:
					// The content URI goes straight to the crop without being resolved to a path.
					cropImage(data.getData());
					break;
				}
				break;
			case 80: // 录像
			{
				// The captured video is recognized as a video file, so processFile reports it
				// through onFailure.
				processFile(outputFile);
			}

			break;
			case 64: // 视频相册

			{
				// Picked videos are reported through onFailure with the resolved path, the same
				// way processFile reports captured videos.
				String filePath = getPathFromIntent(data);
				if (resultListener != null)
					resultListener.onFailure(filePath);

			}
				break;
			default: // 文件
			{
				// Any other code, including 96 from the file chooser, reports the resolved path
				// through onCancel.
				String filePath = getPathFromIntent(data);
				if (resultListener != null)
					resultListener.onCancel(filePath);
			}
				break;
			}
		}
	}

	public final void setExtraClickListener(View.OnClickListener listener) {
		this.extraClickListener = listener;
	}

	public final void setResultListener(TransferListener handler) {
		resultListener = handler;
	}

	public final void setOverlayHandler(ClickListener handler) {
		overlayHandler = handler;
	}

	/**
	 * imageMode is read when a result arrives, so changing it while the picker is open changes how
	 * that result is handled.
	 */
	public final void setImageMode(ImageMode imageMode) {
		this.imageMode = imageMode;
	}

	/**
	 * The new style takes effect at the next show2.
	 */
	public final void setDialogMode(PickerStyle dialogMode) {
		this.dialogMode = dialogMode;
	}

	public final void setFileNamePrefix(String prefix) {
		fileNamePrefix = prefix;
	}

	// =========实现接口，提供选择对话框点击选择回调，。
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// which is either an index from the showChoiceDialog array or a code passed by
		// onClick(View): 0 takes a photo, 1 picks an image, 2 records a video, 3 picks a video and
		// 4 picks any file.
		switch (which) {
		// 以下两步第一步打开相机，创建一个用于保存原装照片的空文件.
		case 0:
			Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			// 这样就将文件的存储方式和uri指定到了Camera应用中
			outputFile = new File(AppConstants.imageDir + "/_" + fileName + ".png");
			Util.ensureFilePath(outputFile.getPath());
			cameraIntent.putExtra("output", Uri.fromFile(outputFile));

			activity.startActivityForResult(cameraIntent, /* 拍照 */16);
			break;
		case 1:
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("image/*");
			intent.putExtra("return-data", true);
			activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 32);// 相册

			break;
		case 2:
			Intent videoIntent = new Intent("android.media.action.VIDEO_CAPTURE");
			outputFile = new File(AppConstants.videoDir + "/_" + fileName + ".mp4");
			Util.ensureFilePath(outputFile.getPath());
			videoIntent.putExtra("output", Uri.fromFile(outputFile));
			activity.startActivityForResult(videoIntent, 80);// 录像
			break;
		case 3:
			Intent videoAlbumIntent = new Intent("android.intent.action.GET_CONTENT");
			videoAlbumIntent.addCategory("android.intent.category.OPENABLE");
			videoAlbumIntent.setType("video/*");
			videoAlbumIntent.putExtra("return-data", true);

			activity.startActivityForResult(Intent.createChooser(videoAlbumIntent, "选择视频"), 64);// 视频相册
			break;
		case 4:
			Intent file = new Intent("android.intent.action.GET_CONTENT");
			file.addCategory("android.intent.category.OPENABLE");
			file.setType("*/*");
			file.putExtra("return-data", true);
			activity.startActivityForResult(Intent.createChooser(file, "选择文件"), 96);// 文件
			break;
		}
		// dialog is null when the call comes from onClick(View), which has no dialog to dismiss.
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	public final void onClick(View v) {
		// Both call buttons go to extraClickListener, and every other button maps onto a dialog
		// index.
		switch (v.getId()) {
		case R.id.chat_tools_call_video:
			if (extraClickListener != null)
				extraClickListener.onClick(v);
			break;
		case R.id.button_snap_video:
			onClick(null, 2);
			break;
		case R.id.button_sel_video:
			onClick(null, 3);
			break;
		case R.id.button_sel_file:
			onClick(null, 4);
			break;
		case R.id.chat_tools_call_v:
			if (extraClickListener != null)
				extraClickListener.onClick(v);
			break;
		case R.id.button_snap_photo:
			onClick(null, 0);
			break;
		case R.id.button_sel_photo:
			onClick(null, 1);
			break;

		}
	}

}
