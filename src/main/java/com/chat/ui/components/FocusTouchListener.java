/*
 * Touch listener that records which bean's input field was touched last, storing it in the
 * factory's focusedBean when a touch is released.
 */
package com.chat.ui.components;

import android.view.MotionEvent;
import android.view.View;

import com.bm.data.entity.ui.CheckBean;

final class FocusTouchListener implements View.OnTouchListener {

    private final ItemViewFactory factory;

    private final CheckBean bean;

    public FocusTouchListener(ItemViewFactory factory, CheckBean bean) {
        this.factory = factory;
        this.bean = bean;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            factory.focusedBean = bean;
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }
}
