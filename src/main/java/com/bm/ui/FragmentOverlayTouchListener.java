/*
 * Touch listener set on BaseFragmentActivity's overlay: any touch hides and empties the overlay,
 * and returning true consumes the event so views beneath the overlay never receive it.
 */
package com.bm.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/***
 * 全局监听用户点击overlay视图事件,自动隐藏,跟随activity
 *
 */
final class FragmentOverlayTouchListener implements View.OnTouchListener {
	final BaseFragmentActivity fragmentActivity;

    FragmentOverlayTouchListener(BaseFragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.fragmentActivity.hideOverlay();
        return true;
    }
}
