/*
 * Touch listener set on BaseActivity's overlay: any touch hides and empties the overlay, and
 * returning true consumes the event so views beneath never receive it.
 */
package com.bm.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/***
 * 全局监听用户点击overlay视图事件,自动隐藏,跟随activity
 * 
 */
final class OverlayTouchListener implements View.OnTouchListener {
	final BaseActivity activity;

	OverlayTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.hideOverlay();
		return true;
	}
}
