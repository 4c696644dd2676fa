/*
 * Runs ImageUtils.processImage on a file off the UI thread behind a progress dialog, then hands
 * the file's Uri to the activity's startImageCrop. It uses the activity's shared progressDialog
 * field, replacing any dialog already shown there.
 */
package com.bm.ui.setting;

import android.net.Uri;
import android.os.AsyncTask;

import com.bramerel.ui.util.ImageUtils;
import com.bm.util.Util;

import java.io.File;

final class ProcessImageTask extends AsyncTask {
	final ProfileEditActivity activity;

	private File imageFile;

	public ProcessImageTask(ProfileEditActivity profileEditActivity, File paramFile)	{
		activity = profileEditActivity;
		imageFile = paramFile;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		ImageUtils.processImage(imageFile);
		return null;
	}

	protected final void onPostExecute(Object paramObject) {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		// Cropping starts only after processing, since onPostExecute runs once doInBackground has
		// returned.
		activity.startImageCrop(Uri.fromFile(imageFile));
		super.onPostExecute((String)paramObject);
	}

	protected final void onPreExecute() {
		if (activity.progressDialog != null)
		{
			activity.progressDialog.dismiss();
		}
		activity.progressDialog = Util.showProgressDialog(activity, "正在处理图片，请稍候...");
		super.onPreExecute();
	}
}
