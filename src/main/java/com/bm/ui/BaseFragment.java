/*
 * Base for the app's fragments. onCreateView inflates a shared frame with a header, then inflates
 * the subclass's getLayoutResId layout into the frame's content area. It also caches the host
 * activity, the USERSHARE preferences, the remote and local data managers and an image loader, all
 * of which stay null until onCreateView has run. onResume and onPause report page start and end to
 * analytics under getPageName, so that name should be the same each time for a page.
 */
package com.bm.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.net.RemoteDataManager;
import com.chat.ui.components.DefaultHeader;
import com.bramerel.ui.util.ImageLoader;
import com.bm.util.Util;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
	protected SharedPreferences userPrefs;

	protected RemoteDataManager sessionHelper;
	protected LocalDataManager dataStore;

	protected Activity activity;
	protected DefaultHeader header;
	protected ImageLoader uiHelper;
	protected LayoutInflater layoutInflater;
	public String pageId;// fragment对应的页面id

	public final String getUserPhone() {
		// Returns null when nothing is stored under USERPHONE; userPrefs is set only in
		// onCreateView, so this must not be called earlier.
		return userPrefs.getString("USERPHONE", null);
	}

	public final String getPageId() {
		return pageId;
	}

	public final void setPageId(String pageId) {
		this.pageId = pageId;
	}

	/***
	 * 获取当前界面的实际内容布局ID
	 * 
	 * @return 实际内容布局ID
	 */
	protected abstract int getLayoutResId();

	/***
	 * 打开指定的Activity
	 */
	protected final void openActivity(Class<?> clazz, Bundle... bundle) {
		if (null != clazz) {
			Intent i = new Intent(activity, clazz);

			// Only the first bundle is used; a null class opens nothing.
			if (null != bundle && bundle.length > 0) {
				i.putExtras(bundle[0]);
			}
			startActivity(i);
		}
	}

	/***
	 * 弹出Toast提示框
	 */
	protected final void showToast(String msg) {
		if (null != msg) {
			Util.showToast(activity, msg);
		}
	}

	/**
	 * 返回当前页面唯一的类似于页面名称的ID,用于统计时
	 * 
	 * @return 页面ID
	 */
	protected abstract String getPageName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.base_fragment, container, false);

		activity = getActivity();
		userPrefs = getActivity().getSharedPreferences("USERSHARE",
				Activity.MODE_PRIVATE);
		sessionHelper = RemoteDataManager.getInstance(activity);
		dataStore = LocalDataManager.getInstance(activity);
		uiHelper = ImageLoader.init(activity);
		
		header = (DefaultHeader) view.findViewById(R.id.include_main_header);
		LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.layout_content_parent);

		// The subclass layout is attached into contentLayout, so the returned frame already holds
		// it.
		inflater.inflate(getLayoutResId(), contentLayout);
		return view;
	}

	@Override
	public void onPause() {
		//统计
		MobclickAgent.onPageEnd(getPageName());
		super.onPause();
	}

	@Override
	public void onResume() {
		//统计
		MobclickAgent.onPageStart(getPageName());
		super.onResume();
	}

}
