package com.chat.ui.components;

import android.view.View;

/**
 * 处理选中组件的回调接口
 */
public interface PairCallback {
	/**
	 * 进行匹配操作时调用此方法
	 */
	public void onPair(View prevView, View currentView);
}
