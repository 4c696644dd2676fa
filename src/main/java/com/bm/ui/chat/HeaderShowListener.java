/*
 * Callback for the header's slide-in animation that sets the owner's headerVisible flag to 0 as
 * soon as the animation starts, so touches during or after it do not restart the slide-in.
 */
package com.bm.ui.chat;

import android.view.animation.Animation;

final class HeaderShowListener implements Animation.AnimationListener {

    final ViewImageBaseActivity owner;

    HeaderShowListener(ViewImageBaseActivity viewimagebaseactivity) {
        owner = viewimagebaseactivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.headerVisible = 0;
    }
}
