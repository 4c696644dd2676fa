/*
 * Switches VideoTabActivity to the tab whose index is stored in the clicked view's tag.
 */
package com.bm.ui.video;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    final VideoTabActivity tabActivity;

    TabClickListener(VideoTabActivity activity) {
        tabActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the Integer set in initViews. Concatenating it with "" gives the string that
        // parseInt needs.
        tabActivity.selectTab(Integer.parseInt("" + v.getTag()));
    }

}
