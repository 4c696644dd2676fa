/*
 * Sends edited profile fields to the server on a background thread and reports the outcome as
 * toasts. onPreExecute swaps the activity's shared progressDialog for a new one, doInBackground
 * runs updateInfo, publishProgress carries each message to onProgressUpdate on the UI thread, and
 * onPostExecute closes the dialog and calls the optional ReadyListener only on success.
 */
package com.bm.ui.setting;

import android.os.AsyncTask;

import com.bm.callback.ReadyListener;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新用户信息
 */
final class UpdateInfoTask extends AsyncTask {
	/**
	 * 用户更新界面的activity
	 */
	final ProfileEditActivity activity;

	/**
	 * 回调接口
	 */
	private ReadyListener callback;

	/**
	 * 更新项目内容
	 */
	private List<NameValuePair> params;

	/**
	 * 更新项标题
	 */
	private String title;

	/**
	 * 构造方法
	 * @param profileEditActivity	使用的activity
	 * @param paramString	提示更新标题
	 * @param paramsx	更新内容
	 * @param readyListeners	回调接口
	 */
	public UpdateInfoTask(ProfileEditActivity profileEditActivity, String paramString, List paramsx, ReadyListener... readyListeners) {
		activity = profileEditActivity;
		title = paramString;
		params = paramsx;
		// Only the first listener is kept; extra ones are ignored, and passing none means no
		// callback.
		if(readyListeners!=null && readyListeners.length>0) {
			callback = readyListeners[0];
		}
	}

	/**
	 * 现在检查网络情况，如果网络不通则提示，通则更新，并给出更新信息
	 * 如果放回正确，回调会被处理
	 */
	private Boolean updateInfo() {
		
		if(!MiscUtils.isNetworkConnected(activity)) {
			publishProgress("当前网络不可用，请检查网络链接");
			return false;
		}

		try {
			JSONObject jsonObj = new JSONObject(activity.sessionHelper.updateUserInfo(activity.userInfo.getUsermobile(), params));
			// Success means the response JSON has "num" equal to 1; any other value, or a
			// JSONException (a missing "num" included), falls through to the failure toast, which
			// is the title with 失败 appended.
			if(1 == jsonObj.getInt("num")) {
				publishProgress(title+"成功");
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		publishProgress(title+"失败");
		return false;
	}

	/*
	 * 在运行前关闭已有的对话框，并显示修改进度对话框
	 * （non-Javadoc）
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected final void onPreExecute() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.progressDialog = Util.showProgressDialog(activity, "正在修改，请稍候...");
		super.onPreExecute();
	}

	/*
	 * 在后台更新用户信息
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected final Object doInBackground(Object... parms) {
		return updateInfo();
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
	 */
	@Override
	protected final void onProgressUpdate(Object... args) {
		String message = (String)args[0];
		Util.showToast(activity, message);
		super.onProgressUpdate(args);
	}

	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(Result)
	 */
	@Override
	protected final void onPostExecute(Object result) {
		if(activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// result is the Boolean from updateInfo, which always returns true or false, so unboxing
		// it cannot hit null.
		if(true == (Boolean)result && callback != null) {
			callback.onReady();
		}
		super.onPostExecute(result);
	}
}
