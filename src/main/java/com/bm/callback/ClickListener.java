/*
 * Callback that receives the View which was clicked.
 */
package com.bm.callback;

import android.view.View;

public interface ClickListener {
    void onClick2(View v);
}
