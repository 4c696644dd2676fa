/*
 * Callback for the header's slide-out animation that sets the owner's headerVisible flag to 1 when
 * the animation ends, so the next touch can slide the header back in.
 */
package com.bm.ui.chat;

import android.view.animation.Animation;

final class HeaderHideListener implements Animation.AnimationListener {
    final ViewImageBaseActivity owner;

    HeaderHideListener(ViewImageBaseActivity viewimagebaseactivity) {
        owner = viewimagebaseactivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        owner.headerVisible = 1;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
