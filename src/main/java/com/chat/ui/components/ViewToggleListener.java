package com.chat.ui.components;

import android.view.View;

/**
 * View 状态切换监听器
 * 
 */
public interface ViewToggleListener {
	/**
	 * @param view
	 *            当前 {@link View}
	 * @param selected
	 *            选中状态
	 */
	public void onToggle(View view, boolean selected);
}
