/*
 * Previews a chosen photo and uploads it with a caption. setupViews reads the "photoname" path and
 * decodes a reduced preview, falling back to a placeholder drawable. Tapping the right header
 * button calls upload, which asks for the progress dialog and sends the file, caption, user mobile
 * and remaining-weeks value to ImageUploader. It then reports the boolean result. Progress arrives
 * through onProgress and is shown by onUploadProgress. The @UiThread and @Background methods rely
 * on UpLoadPhotoActivity_ to run them on the right thread, so the activity must be started as that
 * subclass.
 */
package com.bm.ui.album;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.callback.TransferProgressListener;
import com.bm.ui.BaseActivity;
import com.bm.util.ImageUploader;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_up_load_photo)
public class UpLoadPhotoActivity extends BaseActivity implements
		View.OnClickListener, TransferProgressListener {

	@ViewById(R.id.photoimage)
	protected ImageView imageView;
	@ViewById(R.id.photo_editText)
	protected EditText editText;

	private String photoPath;
	private ProgressDialog progressDialog;

	@AfterViews
	protected final void setupViews() {
		header.setHeaderTitle("");
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		header.setRightButtonText(R.string.upload);
		// Looked up again even though the @ViewById fields are bound, so the rest of this method
		// works either way.
		editText = (EditText) findViewById(R.id.photo_editText);
		imageView = (ImageView) findViewById(R.id.photoimage);
		// Callers must always pass "photoname": a null path would make the File constructor below
		// throw.
		photoPath = getIntent().getStringExtra("photoname");

		File photoFile = new File(photoPath);
		Bitmap bitmap = null;
		if (photoFile.exists()) {
			try {
				// Sampled down for the preview, so a full-size camera photo is never decoded whole.
				bitmap = Util.decodeSampledStream(new FileInputStream(photoFile), 800, 600);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setBackgroundResource(R.drawable.friend_media);
		}
	}

	@Override
	public final void onProgress(long mCurrent, long mTotal) {
		onUploadProgress(mCurrent, mTotal);
	}

	@UiThread
	protected void onUploadFinished(boolean success) {
		// Guarded because progressDialog is only set once showProgressDialog has run.
		if (progressDialog != null)
			progressDialog.dismiss();
		if (success) {
			showToast(R.string.upload_album_success);
			// On success the screen closes; on failure it stays open with the same photo and
			// caption.
			finish();
		} else {
			showToast(R.string.upload_album_failure);
		}
	}

	@UiThread
	protected void onUploadProgress(long progress, long maxProgress) {
		Logger.logToLogcat("进度:" + progress + "/" + maxProgress);
		if (progressDialog != null) {
			// Sets the max before the progress on every call, so the bar follows the uploader's
			// own total.
			progressDialog.setMax((int) maxProgress);
			progressDialog.setProgress((int) progress);
		}
	}

	@Background
	protected void upload() {
		// This only posts the dialog's creation to the main thread, so the upload below may start
		// before the dialog appears.
		showProgressDialog();

		String loginName = getCurrentUser().getUsermobile();
		String pregnancyWeeksRemaining = BaseApplication.getPregnancyWeeksRemaining()
				+ "";

		String contexts = null;
		// If the caption can't be read, contexts stays null and the upload still goes ahead.
		try {
			contexts = editText.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean status = ImageUploader.uploadAlbum(photoPath, contexts,
				loginName, pregnancyWeeksRemaining, this);
		// The uploader's boolean result picks the toast and decides whether the screen closes.
		onUploadFinished(status);

	}

	@UiThread
	protected void showProgressDialog() {
		progressDialog = Util.showProgressDialogByRes(this,
				R.string.upload_image_tip, ProgressDialog.STYLE_HORIZONTAL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn:
			upload();
			break;
		default:
			break;
		}
	}
}
