package com.bm.ui.setting;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bm.util.ImageUploader;

/**
 * 加载用户头像
 * 这里将上传用户图像更换放到该类中实现
 */
final class LoadAvatarTask extends AsyncTask {
	/**
	 * 加载头像的对象
	 */
	final ProfileEditActivity activity;

	/**
	 * 头像名称
	 */
	private String name;

	/**
	 * 头像路径
	 */
	private String value;

	/**
	 * 构造方法
	 * @param infoActivity	源对象activity
	 * @param avatorName	头像名称
	 * @param avatarPath	头像路径
	 */
	public LoadAvatarTask(ProfileEditActivity infoActivity, String avatorName, String avatarPath) {
		activity = infoActivity;
		name = avatorName;
		value = avatarPath;
	}

	/*
	 * 在后台更换头像
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected final Object doInBackground(Object... args) {
		// Runs off the UI thread. The returned string is taken as the new avatar path.
		return ImageUploader.uploadAvatar(name, value);
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(Result)
	 */
	@Override
	protected final void onPostExecute(Object result) {
		String path = (String)result;
		// A null or empty result leaves the stored avatar unchanged and shows no message.
		if(!TextUtils.isEmpty(path)) {
			activity.userInfo.setAvatar(path);
		}
		super.onPostExecute(path);
	}
}
