package com.bm.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 对话框配置，由 {@link Util#showConfiguredDialog(DialogConfig)} 显示；资源 id 为 0 的按钮不显示。
 */
public class DialogConfig {
	public Activity activity;
	public int titleRes;
	public int messageRes;
	public boolean cancelable;
	public boolean canceledOnTouchOutside;
	public int positiveTextRes;
	public int negativeTextRes;
	public DialogInterface.OnClickListener positiveListener;
	public DialogInterface.OnClickListener negativeListener;
	public boolean hasLeftButton;
	public int leftButtonRes;
	public DialogInterface.OnClickListener leftListener;
	public boolean hasRightButton;
	public int rightButtonRes;
	public DialogInterface.OnClickListener rightListener;
}
