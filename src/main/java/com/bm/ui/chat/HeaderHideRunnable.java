/*
 * Slides the owner's header up out of view over 500 ms and holds it there, with HeaderHideListener
 * marking it hidden at the end; ViewImageBaseActivity posts this three seconds after a touch.
 */
package com.bm.ui.chat;

import android.view.animation.TranslateAnimation;

final class HeaderHideRunnable implements Runnable {

    final ViewImageBaseActivity owner;

    HeaderHideRunnable(ViewImageBaseActivity viewimagebaseactivity) {
        owner = viewimagebaseactivity;
    }

    @Override
    public final void run() {
        // The Y delta runs from 0 to -1 of the view's own height, which moves the header fully
        // above its starting edge.
        TranslateAnimation an = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        an.setFillAfter(true);
        an.setAnimationListener(new HeaderHideListener(owner));
        an.setDuration(500L);
        owner.header.startAnimation(an);
    }
}
